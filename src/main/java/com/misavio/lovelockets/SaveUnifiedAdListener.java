/*
 * Shows an AdMob unified native ad in SaveActivity. The placeholder is made visible first. A
 * UnifiedNativeAdView is then inflated from a layout chosen by API level and kept in
 * admobNativeAdView. populateAdView fills it from the ad, and finally it replaces whatever the
 * placeholder held.
 */
package com.misavio.lovelockets;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class SaveUnifiedAdListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final SaveActivity activity;
    SaveUnifiedAdListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        activity.nativeAdPlaceholder.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        // pick the native ad layout that fits the platform version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.admobNativeAdView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_app_install_unified, null);
        } else {
            activity.admobNativeAdView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_app_below, null);
        }
        // The view is filled before it is attached, so the placeholder never shows an empty ad
        // view.
        activity.populateAdView(unifiedNativeAd, activity.admobNativeAdView);
        activity.nativeAdPlaceholder.removeAllViews();
        // Because removeAllViews ran first, a second loaded ad replaces the first one instead of
        // adding a second child.
        activity.nativeAdPlaceholder.addView(activity.admobNativeAdView);
    }
}
