/*
 * Video lifecycle callback holding NativeFullScreenNew. The activity field is never read, and
 * every event except onVideoEnd uses the SDK defaults.
 */
package com.misavio.lovelockets;

/**
 * Holds NativeFullScreenNew. onVideoEnd() only calls the superclass version.
 */
class VideoLifecycleCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    final NativeFullScreenNew activity;

    VideoLifecycleCallback(NativeFullScreenNew activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
