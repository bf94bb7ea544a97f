/*
 * Keeps NativeFullScreenNew's interstitials cycling. A failure of the main unit gives
 * backupFullScreenAd its unit id and loads it, and closing the main ad at once requests another
 * into fullScreenAd.
 */
package com.misavio.lovelockets;

import com.google.android.gms.ads.AdRequest;

/**
 * Listener for NativeFullScreenNew's main AdMob interstitial. A failed load switches to the backup
 * unit.
 */
class FullScreenAdListener extends com.google.android.gms.ads.AdListener {

    final NativeFullScreenNew activity;

    FullScreenAdListener(NativeFullScreenNew activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        try {
            // No listener is attached to the backup here, so a backup failure is not retried.
            // Exceptions during setup are swallowed.
            activity.backupFullScreenAd.setAdUnitId(activity.getResources().getString(R.string.ADMOB_FULLAD_BACKUP_ID));
            activity.backupFullScreenAd.loadAd(new AdRequest.Builder().build());
        } catch (Exception ex) {
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.fullScreenAd.loadAd(new AdRequest.Builder().build());
    }
}
