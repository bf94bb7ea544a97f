/*
 * Fallback wiring for ViewImage's Facebook banner. Only onError acts: it stores the layout's
 * R.id.adView in adView and loads it, and every other callback is empty.
 */
package com.misavio.lovelockets;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Facebook banner of ViewImage. On failure the AdMob banner (R.id.adView) is loaded instead.
 */
class ViewImageBannerAdListener implements com.facebook.ads.AdListener {
    final ViewImage activity;

    ViewImageBannerAdListener(ViewImage activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A missing or wrongly typed view throws inside the try; the exception is printed, and no
        // banner loads.
        try {
            activity.adView = (AdView) activity.findViewById(R.id.adView);
            activity.adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
