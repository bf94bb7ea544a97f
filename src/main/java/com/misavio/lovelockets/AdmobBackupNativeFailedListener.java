/*
 * Last step of HomeActivity's native fallback chain (Facebook native, then AdMob native, then
 * AdMob backup native). When the backup also fails, the layout's R.id.adView banner is stored in
 * admobBanner and asked for an ad; the error code is ignored.
 */
package com.misavio.lovelockets;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * A failed backup native ad makes HomeActivity load its AdMob banner instead.
 */
class AdmobBackupNativeFailedListener extends com.google.android.gms.ads.AdListener {
    final HomeActivity activity;

    AdmobBackupNativeFailedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.admobBanner = (AdView) activity.findViewById(R.id.adView);
        activity.admobBanner.loadAd(new AdRequest.Builder().build());
    }
}
