/*
 * Video lifecycle callback holding HomeActivity. The field is never read, and events other than
 * onVideoEnd keep the SDK defaults.
 */
package com.misavio.lovelockets;

/**
 * Holds HomeActivity. onVideoEnd() only calls the superclass version.
 */
class VideoStateListener extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    final HomeActivity activity;

    VideoStateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
