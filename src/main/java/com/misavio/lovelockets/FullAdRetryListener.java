package com.misavio.lovelockets;

import com.google.android.gms.ads.c_2;

/**
 * Both a(int) and a() send a new request on SaveActivity's admobFullAdBackup, while d() does
 * nothing.
 */
class FullAdRetryListener extends com.google.android.gms.ads.a_2 {

    final SaveFullAdListener fullAdListener;

    FullAdRetryListener(SaveFullAdListener fullAdListener) {
        this.fullAdListener = fullAdListener;
    }

    @Override
    public void a(int i) {
        super.a(i);
        c_2 adRequest = new c_2.a_2()
                .a();
        fullAdListener.activity.admobFullAdBackup.a(adRequest);
    }


    @Override
    public void d() {


    }

    @Override
    public void a() {
        super.a();
        c_2 adRequest = new c_2.a_2()
                .a();
        fullAdListener.activity.admobFullAdBackup.a(adRequest);

    }
}
