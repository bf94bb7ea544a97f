/*
 * When this AdMob ad fails to load, SaveActivity falls back to loading its Facebook native ad.
 */
package com.misavio.lovelockets;

class SaveSecondAdListener extends com.google.android.gms.ads.AdListener {

    private final SaveActivity activity;

    SaveSecondAdListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.loadFbNativeAd();
    }
}
