package com.misavio.lovelockets;

import com.google.android.gms.ads.AdRequest;

/**
 * Keeps SelectphotoActivity's backup AdMob interstitial loaded. It requests again after a failure
 * and after the ad is closed.
 */
class SelectBackupAdListener extends com.google.android.gms.ads.AdListener {

    private final SelectAdListener parentListener;

    SelectBackupAdListener(SelectAdListener parentListener) {

        this.parentListener = parentListener;
    }

    @Override
    public void onAdLoaded() {

    }

    /**
     * Retries at once with a new request, with no limit on attempts.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        AdRequest adRequest = new AdRequest.Builder().build();
        parentListener.activity.admobFullAdBackup.loadAd(adRequest);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdRequest adRequest = new AdRequest.Builder().build();
        parentListener.activity.admobFullAdBackup.loadAd(adRequest);
    }
}
