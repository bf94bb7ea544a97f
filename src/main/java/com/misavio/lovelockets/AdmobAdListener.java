/*
 * Keeps MainActivity's two interstitial units cycling. A failure of the main unit configures and
 * loads admobInterstitialBackup, and closing a shown main ad at once requests the next one into
 * admobInterstitial.
 */
package com.misavio.lovelockets;

import com.google.android.gms.ads.AdRequest;

/**
 * Listener for MainActivity's main AdMob interstitial. A failed load switches to the backup unit.
 */
class AdmobAdListener extends com.google.android.gms.ads.AdListener {
    final MainActivity activity;

    AdmobAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        try {
            // The backup gets its unit id only here, so it stays unconfigured until the main unit
            // fails. Any exception during setup or loading is swallowed, and no listener is
            // attached to the backup, so a failed backup is not retried.
            activity.admobInterstitialBackup.setAdUnitId(activity.getResources().getString(R.string.ADMOB_FULLAD_BACKUP_ID));
            activity.admobInterstitialBackup.loadAd(new AdRequest.Builder().build());
        } catch (Exception ex) {
        }
    }

    /**
     * A new main ad is requested once the shown one is closed.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.admobInterstitial.loadAd(new AdRequest.Builder().build());
    }
}
