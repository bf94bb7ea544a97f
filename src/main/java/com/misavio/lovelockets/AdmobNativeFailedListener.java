/*
 * Second link of HomeActivity's native fallback chain. The error code is ignored, and every
 * failure goes straight to loadAdmobBackupNativeAd.
 */
package com.misavio.lovelockets;

/**
 * A failed AdMob native ad makes HomeActivity request the backup unit.
 */
class AdmobNativeFailedListener extends com.google.android.gms.ads.AdListener {
    final HomeActivity activity;

    AdmobNativeFailedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.loadAdmobBackupNativeAd();
    }
}
