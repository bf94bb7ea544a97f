/*
 * One listener type serves two screens. The constructor used decides whether a click shares a
 * freshly captured MainActivity picture or an already saved SaveActivity file; both go out through
 * the system chooser.
 */
package com.misavio.lovelockets;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Shares a picture as an image: MainActivity's composed picture (saved first) or SaveActivity's imagePath.
 */
class ShareClickListener implements View.OnClickListener {
    /**
     * Exactly one of these two is non-null, fixed by the constructor.
     */
    final MainActivity mainActivity;
    final SaveActivity saveActivity;

    ShareClickListener(MainActivity activity) {
        this.mainActivity = activity;
        this.saveActivity = null;
    }

    ShareClickListener(SaveActivity activity) {
        this.mainActivity = null;
        this.saveActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Activity activity;
        String path;
        if (mainActivity != null) {
            // Capture and save run first, and savedImagePath is read only after them.
            mainActivity.capturedBitmap = mainActivity.captureView(mainActivity.rootLayout);
            mainActivity.saveBitmap(mainActivity.capturedBitmap);
            activity = mainActivity;
            path = mainActivity.savedImagePath;
        } else {
            activity = saveActivity;
            path = saveActivity.imagePath;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
