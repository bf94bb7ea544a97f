package com.misavio.lovelockets;

import android.app.Application;

import com.google.android.gms.ads.c_2;

public class SampleApplication extends Application {

    public com.google.android.gms.ads.g fullScreenAd;

    /**
     * Creates the ad and sets its unit id without requesting it. Call this first, because the
     * other methods otherwise hit a null fullScreenAd.
     */
    public void loadFullScreenAd() {
        fullScreenAd = new com.google.android.gms.ads.g(this);
        fullScreenAd.a(getResources().getString(R.string.ADMOB_FULLAD_ID));

    }

    public void showFullScreenAd() {
        fullScreenAd.b();
    }

    public boolean isFullScreenAdLoaded() {

        if (fullScreenAd.a()) {
            return true;
        } else {
            return false;
        }
    }

    public void requestFullScreenAd() {

        c_2 adRequest = new c_2.a_2()
                .a();
        fullScreenAd.a(adRequest);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        com.google.android.gms.ads.h.a(this, getResources().getString(R.string.ADMOB_APP_ID));

        try {
            // Loads AsyncTask on the main thread so its static setup happens there. Any failure is
            // ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }

        super.onCreate();
    }
}
