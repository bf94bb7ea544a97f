/*
 * Watches SelectphotoActivity's main AdMob interstitial. On a load failure, it points
 * admobFullAdBackup at the backup unit, requests it and attaches a SelectBackupAdListener. When a
 * shown ad is closed, it requests a new main ad.
 */
package com.misavio.lovelockets;

import com.google.android.gms.ads.AdRequest;

class SelectAdListener extends com.google.android.gms.ads.AdListener {

    /**
     * Package-visible so SelectBackupAdListener can reach the activity's backup ad.
     */
    final SelectphotoActivity activity;

    SelectAdListener(SelectphotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Exceptions here are swallowed, so the backup listener below is still attached.
        try {
            activity.admobFullAdBackup.setAdUnitId(activity.getResources().getString(R.string.ADMOB_FULLAD_BACKUP_ID));
            AdRequest adRequest = new AdRequest.Builder().build();
            activity.admobFullAdBackup.loadAd(adRequest);

        } catch (Exception ex) {
        }
        activity.admobFullAdBackup.setAdListener(new SelectBackupAdListener(this));

    }

    /**
     * A new main ad is requested once the shown one is closed.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.admobFullAd.loadAd(adRequest);
    }
}
