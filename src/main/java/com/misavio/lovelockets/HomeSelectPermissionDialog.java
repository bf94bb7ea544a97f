/*
 * Answers the storage-permission dialog raised by HomeSelectClickListener and reaches the activity
 * through that listener's field. The positive button opens this app's system details settings
 * page, where the permission can be granted. The negative button goes back to Splash. Any other
 * button does nothing.
 */
package com.misavio.lovelockets;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class HomeSelectPermissionDialog implements DialogInterface.OnClickListener {

    private final HomeSelectClickListener clickListener;

    HomeSelectPermissionDialog(HomeSelectClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {

            case DialogInterface.BUTTON_POSITIVE:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", clickListener.homeActivity.getPackageName(), null);
                intent.setData(uri);
                clickListener.homeActivity.startActivity(intent);

                break;
            case DialogInterface.BUTTON_NEGATIVE:
                Intent intent2 = new Intent(clickListener.homeActivity, Splash.class);
                // CLEAR_TOP returns to an existing Splash in the task by removing the activities
                // above it, instead of stacking a new copy.
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                clickListener.homeActivity.startActivity(intent2);

                break;
        }
    }
}
