/*
 * Listens to HomeActivity's main AdMob interstitial. When that ad fails to load, it points the
 * backup interstitial at the backup ad unit, requests it and attaches a HomeBackupAdListener. When
 * a shown ad is closed, it requests a new main ad. Both interstitials are read straight from the
 * activity's fields, so HomeActivity must create them before any callback arrives.
 */
package com.misavio.lovelockets;

import com.google.android.gms.ads.AdRequest;

class HomeAdListener extends com.google.android.gms.ads.AdListener {

    final HomeActivity homeActivity;

    HomeAdListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Any exception from setting the unit id or loading is swallowed, so the backup listener
        // below is still attached.
        try {
            homeActivity.admobInterstitialBackup.setAdUnitId(homeActivity.getResources().getString(R.string.ADMOB_FULLAD_BACKUP_ID));
            AdRequest adRequest = new AdRequest.Builder().build();
            homeActivity.admobInterstitialBackup.loadAd(adRequest);

        } catch (Exception ex) {
        }

        // This runs on every failure and replaces any listener set earlier.
        homeActivity.admobInterstitialBackup.setAdListener(new HomeBackupAdListener(this));

    }

    /**
     * A new main ad is requested once the shown one is closed.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdRequest adRequest = new AdRequest.Builder().build();
        homeActivity.admobInterstitial.loadAd(adRequest);
    }
}
