package com.misavio.lovelockets;

/**
 * Holds SaveActivity. onVideoEnd() only calls the superclass version.
 */
class SaveVideoCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    private final SaveActivity activity;
    SaveVideoCallback(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();

    }
}
