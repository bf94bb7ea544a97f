/*
 * Application class that initializes the Mobile Ads SDK at startup and holds one app-wide AdMob
 * interstitial. loadFullScreenAd must run first: requestFullScreenAd, isFullScreenAdLoaded and
 * showFullScreenAd all dereference fullScreenAd, which stays null until then.
 */
package com.misavio.lovelockets;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SampleApplication extends Application {

    public InterstitialAd fullScreenAd;

    /**
     * Creates the ad and sets its unit ID but sends no request; requestFullScreenAd does that.
     */
    public void loadFullScreenAd() {
        fullScreenAd = new InterstitialAd(this);
        fullScreenAd.setAdUnitId(getResources().getString(R.string.ADMOB_FULLAD_ID));

    }

    public void showFullScreenAd() {
        fullScreenAd.show();
    }

    public boolean isFullScreenAdLoaded() {

        if (fullScreenAd.isLoaded()) {
            return true;
        } else {
            return false;
        }
    }

    public void requestFullScreenAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        fullScreenAd.loadAd(adRequest);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, getResources().getString(R.string.ADMOB_APP_ID));

        try {
            // Class.forName loads and initializes AsyncTask on the main thread, and any failure is
            // ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }

        super.onCreate();
    }
}
