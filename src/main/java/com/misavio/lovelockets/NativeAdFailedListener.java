package com.misavio.lovelockets;

/**
 * Every call to onAdFailedToLoad(int) makes the activity request the backup native ad instead.
 */
class NativeAdFailedListener extends com.google.android.gms.ads.AdListener {
    final NativeFullScreenNew activity;

    NativeAdFailedListener(NativeFullScreenNew activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.loadBackupNativeAd();
    }
}
