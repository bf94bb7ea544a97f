/*
 * Dialog callback built by DeleteImageClickListener for one file. On confirmation it removes that
 * file, shows a toast through the click listener's viewImage activity, and launches ViewActivity
 * from it.
 */
package com.misavio.lovelockets;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;

/**
 * YES button of the delete dialog. It deletes the file, says so, then opens ViewActivity.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteImageClickListener clickListener;
    final File file;

    DeleteConfirmListener(DeleteImageClickListener clickListener, File file) {
        this.clickListener = clickListener;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        file.delete();
        Toast.makeText(clickListener.viewImage, "Image Deleted", Toast.LENGTH_SHORT).show();
        // The Intent is built on the application context, but the launch goes through viewImage,
        // an activity, so no new-task flag is required.
        clickListener.viewImage.startActivity(new Intent(clickListener.viewImage.getApplicationContext(), ViewActivity.class));
    }
}
