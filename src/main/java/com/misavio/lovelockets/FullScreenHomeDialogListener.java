/*
 * Handles a dialog button in the full-screen activity by starting HomeActivity and then finishing
 * the full-screen activity, so it does not stay on the back stack beneath home.
 */
package com.misavio.lovelockets;

import android.content.DialogInterface;
import android.content.Intent;

class FullScreenHomeDialogListener implements DialogInterface.OnClickListener {
    final NativeFullScreenNew activity;

    FullScreenHomeDialogListener(NativeFullScreenNew nativeFullScreenNew) {
        this.activity = nativeFullScreenNew;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(this.activity, HomeActivity.class);

        this.activity.startActivity(intent);

        this.activity.finish();
    }
}
