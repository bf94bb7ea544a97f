// Stand-in for the Google Mobile Ads SDK (no ad network here; never fills).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {}
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void loadAd(AdRequest request) {}
    public void setAdListener(AdListener listener) { this.listener = listener; }
    /**
     * This always returns false because loadAd fetches nothing, whereas the SDK returns true once
     * an ad has loaded.
     */
    public boolean isLoaded() { return false; }
    public void show() {}
}
