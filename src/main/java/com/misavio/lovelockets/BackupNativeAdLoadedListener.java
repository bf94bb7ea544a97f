/*
 * Fills the ad placeholder of NativeFullScreenNew when the backup native ad arrives. It inflates
 * an ad layout, stores it in the activity's shared nativeAdView field, and lets the activity's
 * populateAdView bind the ad's assets. It then swaps the view in as the placeholder's only child.
 */
package com.misavio.lovelockets;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class BackupNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final NativeFullScreenNew activity;

    BackupNativeAdLoadedListener(NativeFullScreenNew activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Placeholder FrameLayout (fl_adplaceholder) that hosts the ad.
        FrameLayout frameLayout =activity.findViewById(R.id.fl_adplaceholder);

        // Lollipop (API 21) and newer get ad_app_install_unified, and older devices get
        // ad_app_below. Inflating with a null parent leaves the view detached until the addView
        // call below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.nativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.ad_app_install_unified, null);
        } else {
            activity.nativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.ad_app_below, null);
        }

        frameLayout.setVisibility(View.VISIBLE);
        // Populate the Ad view with the ad assets.
        activity.populateAdView(unifiedNativeAd,activity. nativeAdView);
        frameLayout.removeAllViews();
        frameLayout.addView(activity.nativeAdView);

    }
}
