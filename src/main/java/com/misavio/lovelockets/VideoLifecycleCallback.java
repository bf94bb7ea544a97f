package com.misavio.lovelockets;

/**
 * Holds NativeFullScreenNew. a() only calls the superclass version.
 */
class VideoLifecycleCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    final NativeFullScreenNew activity;

    VideoLifecycleCallback(NativeFullScreenNew activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
    }
}
