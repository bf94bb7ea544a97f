/*
 * Receives video lifecycle events from a Google Mobile Ads VideoController. Any event that is not
 * overridden falls through to the superclass's default handling.
 */
package com.misavio.lovelockets;

/**
 * Holds SelectphotoActivity. onVideoEnd() only calls the superclass version.
 */
class SelectVideoCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {

    private final SelectphotoActivity activity;

    SelectVideoCallback(SelectphotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();

    }
}
