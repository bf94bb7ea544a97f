/*
 * Fallback wiring for MainActivity's Facebook banner. Only onError acts: it stores the layout's
 * R.id.adView in admobFallbackBanner and loads it. Load success, clicks and impressions are
 * ignored.
 */
package com.misavio.lovelockets;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * MainActivity's Facebook banner. On failure the AdMob banner R.id.adView is loaded instead.
 */
class FacebookBannerAdListener implements AdListener {
    final MainActivity activity;

    FacebookBannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A missing view, or one that is not an AdView, throws inside the try. The exception is
        // printed and no fallback banner loads.
        try {
            activity.admobFallbackBanner = (AdView) activity.findViewById(R.id.adView);
            activity.admobFallbackBanner.loadAd(new AdRequest.Builder().build());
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
