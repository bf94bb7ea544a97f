/*
 * Share action for ViewImage, bound at construction to one path array and one index. The array
 * reference is stored by plain assignment.
 */
package com.misavio.lovelockets;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Shares paths[position] as a JPEG image through the system chooser.
 */
class ViewShareClickListener implements View.OnClickListener {
    final ViewImage activity;
    final String[] paths;
    final int position;

    ViewShareClickListener(ViewImage activity, String[] paths, int position) {
        this.activity = activity;
        this.paths = paths;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // paths[position] is read at click time, so an index outside the array throws
        // ArrayIndexOutOfBoundsException here.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(paths[position])));
        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
