package com.misavio.lovelockets;

import com.google.android.gms.ads.AdRequest;

/**
 * Both onAdFailedToLoad(int) and a() send a new request on SaveActivity's admobFullAdBackup, while d() does
 * nothing.
 */
class FullAdRetryListener extends com.google.android.gms.ads.AdListener {

    final SaveFullAdListener fullAdListener;

    FullAdRetryListener(SaveFullAdListener fullAdListener) {
        this.fullAdListener = fullAdListener;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        fullAdListener.activity.admobFullAdBackup.loadAd(adRequest);
    }


    @Override
    public void d() {


    }

    @Override
    public void a() {
        super.a();
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        fullAdListener.activity.admobFullAdBackup.loadAd(adRequest);

    }
}
