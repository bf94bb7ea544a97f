/*
 * Keeps ViewActivity's interstitials cycling. A failure of the main unit configures and loads
 * adMobBackupFullAd, and closing the main ad requests a new one into adMobFullAd.
 */
package com.misavio.lovelockets;

import com.google.android.gms.ads.AdRequest;

/**
 * Listener for ViewActivity's main AdMob interstitial. A failed load switches to the backup unit.
 */
class ViewFullAdListener extends com.google.android.gms.ads.AdListener {

    final ViewActivity activity;

    ViewFullAdListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        try {
            // The backup gets no listener here, so its own failure is final. Setup exceptions are
            // swallowed.
            activity.adMobBackupFullAd.setAdUnitId(activity.getResources().getString(R.string.ADMOB_FULLAD_BACKUP_ID));
            activity.adMobBackupFullAd.loadAd(new AdRequest.Builder().build());
        } catch (Exception ex) {
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.adMobFullAd.loadAd(new AdRequest.Builder().build());
    }
}
