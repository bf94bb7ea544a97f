/*
 * When this AdMob ad fails to load, SaveActivity is asked to load its backup native ad.
 */
package com.misavio.lovelockets;

class SaveFirstAdListener extends com.google.android.gms.ads.AdListener {

    private final SaveActivity activity;

    SaveFirstAdListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.loadBackupNativeAd();
    }
}
