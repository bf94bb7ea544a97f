/*
 * Runs when an AdMob unified native ad arrives. It inflates a UnifiedNativeAdView from one of two
 * layouts, chosen by platform version, and stores it in SaveActivity's admobNativeAdView. It has
 * the activity fill the view from the ad and then makes it the only child of the placeholder,
 * which it has already made visible.
 */
package com.misavio.lovelockets;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class SaveUnifiedAdAltListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener{
    private final SaveActivity activity;
    SaveUnifiedAdAltListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        activity.nativeAdPlaceholder.setVisibility(View.VISIBLE);
        // pick the native ad layout that fits the platform version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later the ad_app_install_unified layout is used; older devices get
            // ad_app_below.
            activity.admobNativeAdView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_app_install_unified, null);
        } else {
            activity.admobNativeAdView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_app_below, null);
        }
        // The view is filled before it is attached, so the placeholder only ever receives a
        // finished ad view.
        activity.populateAdView(unifiedNativeAd, activity.admobNativeAdView);
        // Clearing first lets a later ad replace the earlier view instead of sitting next to it.
        activity.nativeAdPlaceholder.removeAllViews();
        activity.nativeAdPlaceholder.addView(activity.admobNativeAdView);
    }
}
