/*
 * Handles a view tap in the full-screen activity by starting HomeActivity and then calling
 * finish(), so the full-screen activity is not left beneath home.
 */
package com.misavio.lovelockets;

import android.content.Intent;
import android.view.View;

class FullScreenHomeClickListener implements View.OnClickListener {
    final NativeFullScreenNew activity;

    FullScreenHomeClickListener(NativeFullScreenNew nativeFullScreenNew) {
        this.activity = nativeFullScreenNew;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, HomeActivity.class);

        this.activity.startActivity(intent);

        this.activity.finish();
    }
}
