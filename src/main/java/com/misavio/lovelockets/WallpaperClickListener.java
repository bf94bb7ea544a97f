/*
 * Handles a tap on the viewer's wallpaper control by asking for confirmation before changing
 * anything. It gets the WallpaperManager up front and passes it to WallpaperConfirmListener for
 * YES; CancelWallpaperListener closes the dialog on NO.
 */
package com.misavio.lovelockets;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.view.View;

class WallpaperClickListener implements View.OnClickListener {
    final ViewImage activity;

    WallpaperClickListener(ViewImage viewImage) {
        this.activity = viewImage;
    }

    @Override
    public void onClick(View view) {


        // Obtained outside the try, so the catch below does not cover this call.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.activity.getApplicationContext());

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Wallapaper Image");
            builder.setMessage("Do you wan't to set  this Image Wallpaper");
            builder.setPositiveButton("YES", new WallpaperConfirmListener(this, wallpaperManager));
            builder.setNegativeButton("NO", new CancelWallpaperListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {

        }


    }
}
