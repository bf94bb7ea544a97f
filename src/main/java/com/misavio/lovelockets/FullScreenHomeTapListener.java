/*
 * Handles a tap in the full-screen activity by opening HomeActivity and then calling finish(), so
 * the full-screen activity closes rather than remaining behind home.
 */
package com.misavio.lovelockets;

import android.content.Intent;
import android.view.View;

class FullScreenHomeTapListener implements View.OnClickListener {
    final NativeFullScreenNew activity;

    FullScreenHomeTapListener(NativeFullScreenNew nativeFullScreenNew) {
        this.activity = nativeFullScreenNew;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, HomeActivity.class);

        this.activity.startActivity(intent);

        this.activity.finish();
    }
}
