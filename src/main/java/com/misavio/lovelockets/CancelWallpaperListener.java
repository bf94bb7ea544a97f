/*
 * Handles the NO button of the wallpaper confirmation dialog: it only cancels the dialog, so the
 * current wallpaper is left unchanged.
 */
package com.misavio.lovelockets;

import android.content.DialogInterface;

class CancelWallpaperListener implements DialogInterface.OnClickListener {
    final WallpaperClickListener clickListener;

    CancelWallpaperListener(WallpaperClickListener wallpaperClickListener) {
        this.clickListener = wallpaperClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
