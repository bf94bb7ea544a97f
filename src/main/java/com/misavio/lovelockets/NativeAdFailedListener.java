package com.misavio.lovelockets;

/**
 * Every call to a(int) makes the activity request the backup native ad instead.
 */
class NativeAdFailedListener extends com.google.android.gms.ads.a_2 {
    final NativeFullScreenNew activity;

    NativeAdFailedListener(NativeFullScreenNew activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        activity.loadBackupNativeAd();
    }
}
