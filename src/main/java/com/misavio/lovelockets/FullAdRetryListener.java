/*
 * Keeps SaveActivity's backup AdMob interstitial stocked by requesting a fresh ad after each
 * failed load and after each close. It reaches the activity through the SaveFullAdListener it is
 * given.
 */
package com.misavio.lovelockets;

import com.google.android.gms.ads.AdRequest;

/**
 * Both onAdFailedToLoad(int) and onAdClosed() send a new request on SaveActivity's
 * admobFullAdBackup, while onAdLoaded() does nothing.
 */
class FullAdRetryListener extends com.google.android.gms.ads.AdListener {

    final SaveFullAdListener fullAdListener;

    FullAdRetryListener(SaveFullAdListener fullAdListener) {
        this.fullAdListener = fullAdListener;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The new request is sent at once, with no delay and no retry count.
        fullAdListener.activity.admobFullAdBackup.loadAd(adRequest);
    }


    @Override
    public void onAdLoaded() {


    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        fullAdListener.activity.admobFullAdBackup.loadAd(adRequest);

    }
}
