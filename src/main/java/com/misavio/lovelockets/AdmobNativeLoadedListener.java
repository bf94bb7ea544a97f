/*
 * Builds and installs the AdMob native view for HomeActivity. It inflates a layout chosen by
 * Android version, stores it in admobNativeAdView, has populateNativeAdView fill it from the ad,
 * then swaps it into the placeholder.
 */
package com.misavio.lovelockets;

import android.os.Build;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Shows HomeActivity's AdMob native ad in admobAdPlaceholder.
 */
class AdmobNativeLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final HomeActivity activity;

    AdmobNativeLoadedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // API 21 (Lollipop) and newer get R.layout.ad_app_install_unified, older devices
        // R.layout.ad_app_below. Both are inflated without a parent and cast to
        // UnifiedNativeAdView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.admobNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_app_install_unified, null);
        } else {
            activity.admobNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_app_below, null);
        }
        activity.admobAdPlaceholder.setVisibility(View.VISIBLE);
        activity.populateNativeAdView(nativeAd, activity.admobNativeAdView);
        // Clearing first keeps exactly one ad view in the placeholder, so a later backup ad
        // replaces the main one rather than stacking under it.
        activity.admobAdPlaceholder.removeAllViews();
        activity.admobAdPlaceholder.addView(activity.admobNativeAdView);
    }
}
