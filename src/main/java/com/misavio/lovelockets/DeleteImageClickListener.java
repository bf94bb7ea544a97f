/*
 * Responds to a tap on the image viewer's delete control by opening a YES/NO confirmation dialog
 * for the file at the stored index. DeleteConfirmListener receives the file on YES, and
 * CancelDeleteListener closes the dialog on NO.
 */
package com.misavio.lovelockets;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

class DeleteImageClickListener implements View.OnClickListener {
    final ViewImage viewImage;
    final String[] paths;
    final int position;

    DeleteImageClickListener(ViewImage viewImage, String[] imagePaths, int position) {
        this.viewImage = viewImage;
        this.paths = imagePaths;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // Only builds the File here. An index outside the array throws into the catch below,
            // so no dialog appears.
            File file2Delete = new File(this.paths[this.position]);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.viewImage);
            builder.setTitle("Delete Image");
            builder.setMessage("Do you want  Delete permentely");
            builder.setPositiveButton("YES", new DeleteConfirmListener(this, file2Delete));
            builder.setNegativeButton("NO", new CancelDeleteListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {

        }
    }
}
