// Stand-in for the Google Mobile Ads SDK (no ad network here; never fills).
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdClosed() {}
    public void onAdLoaded() {}
}
