/*
 * Runs when YES is pressed in the wallpaper dialog. It sets the viewer activity's bitmap as the
 * system wallpaper, shows a short toast for success or failure, then opens ViewActivity either
 * way.
 */
package com.misavio.lovelockets;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.io.IOException;

class WallpaperConfirmListener implements DialogInterface.OnClickListener {
    final WallpaperClickListener clickListener;
    final WallpaperManager wallpaperManager;

    WallpaperConfirmListener(WallpaperClickListener wallpaperClickListener, WallpaperManager wallpaperManager) {
        this.clickListener = wallpaperClickListener;
        this.wallpaperManager = wallpaperManager;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {


        try {
            // Reads the bitmap through the click listener's activity. Only IOException is caught,
            // so other exceptions leave onClick before ViewActivity opens.
            this.wallpaperManager.setBitmap(this.clickListener.activity.bitmap);
            Toast.makeText(this.clickListener.activity, "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this.clickListener.activity, "Wallpaper set failured!!!!! ", Toast.LENGTH_SHORT).show();

        }

        // Reached after both the success and the IOException path, because it sits outside the
        // try.
        Intent mainIntent = new Intent(this.clickListener.activity.getApplicationContext(), ViewActivity.class);
        this.clickListener.activity.startActivity(mainIntent);
    }
}
