/*
 * Places a loaded AdMob native ad into the full-screen activity's fl_adplaceholder frame. It
 * inflates one of two layouts depending on the Android version, stores the view in the activity's
 * nativeAdView field, and passes it with the ad to the activity's populateAdView. It then swaps
 * the view in for anything already in the frame.
 */
package com.misavio.lovelockets;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final NativeFullScreenNew activity;

    NativeAdLoadedListener(NativeFullScreenNew nativeFullScreenNew) {
        this.activity = nativeFullScreenNew;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        FrameLayout frameLayout = (FrameLayout) this.activity.findViewById(R.id.fl_adplaceholder);
        // API 21 and later use ad_app_install_unified; older versions use ad_app_below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.activity.nativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_app_install_unified, null);
        } else {
            this.activity.nativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_app_below, null);
        }
        frameLayout.setVisibility(View.VISIBLE);
        this.activity.populateAdView(nativeAd, this.activity.nativeAdView);
        frameLayout.removeAllViews();
        frameLayout.addView(this.activity.nativeAdView);
    }
}
