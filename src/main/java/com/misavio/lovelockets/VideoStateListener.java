package com.misavio.lovelockets;

/**
 * Holds HomeActivity. a() only calls the superclass version.
 */
class VideoStateListener extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    final HomeActivity activity;

    VideoStateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
    }
}
