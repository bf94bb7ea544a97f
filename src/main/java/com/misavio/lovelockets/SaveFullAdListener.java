/*
 * Keeps SaveActivity's interstitials going. On failure it configures and loads admobFullAdBackup
 * and attaches a FullAdRetryListener to it. Closing the main ad requests a fresh one into
 * admobFullAd.
 */
package com.misavio.lovelockets;

import com.google.android.gms.ads.AdRequest;

/**
 * Listener for SaveActivity's main AdMob interstitial. A failed load switches to the backup unit,
 * which FullAdRetryListener keeps reloading.
 */
class SaveFullAdListener extends com.google.android.gms.ads.AdListener {

    final SaveActivity activity;

    SaveFullAdListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        try {
            activity.admobFullAdBackup.setAdUnitId(activity.getResources().getString(R.string.ADMOB_FULLAD_BACKUP_ID));
            activity.admobFullAdBackup.loadAd(new AdRequest.Builder().build());
        } catch (Exception ex) {
        }
        // This is set after loadAd and outside the try, so the retry listener is attached even
        // when setup threw. AdTest shows that a backup failure then triggers a second backup load.
        activity.admobFullAdBackup.setAdListener(new FullAdRetryListener(this));
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.admobFullAd.loadAd(new AdRequest.Builder().build());
    }
}
