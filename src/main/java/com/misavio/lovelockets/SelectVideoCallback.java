package com.misavio.lovelockets;

/**
 * Holds SelectphotoActivity. a() only calls the superclass version.
 */
class SelectVideoCallback extends com.google.android.gms.ads.j.a_2 {

    private final SelectphotoActivity activity;

    SelectVideoCallback(SelectphotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();

    }
}
