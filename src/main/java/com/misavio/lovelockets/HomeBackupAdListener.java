package com.misavio.lovelockets;

import com.google.android.gms.ads.AdRequest;

/**
 * Keeps HomeActivity's backup AdMob interstitial loaded. It requests again after a failure and
 * after a().
 */
class HomeBackupAdListener extends com.google.android.gms.ads.AdListener {

    private final HomeAdListener homeListener;

    HomeBackupAdListener(HomeAdListener homeListener) {
        this.homeListener = homeListener;
    }

    @Override
    public void d() {

    }

    /**
     * Retries at once with a new request, with no limit on attempts.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        AdRequest adRequest = new AdRequest.Builder().build();
        homeListener.homeActivity.admobInterstitialBackup.loadAd(adRequest);
    }

    @Override
    public void a() {
        super.a();
        AdRequest adRequest = new AdRequest.Builder().build();
        homeListener.homeActivity.admobInterstitialBackup.loadAd(adRequest);
    }
}
