/*
 * One object serves as both the button's click listener and the dialog's item listener. The button
 * click builds and shows a new list dialog every time, and the item click applies the chosen
 * frame.
 */
package com.misavio.lovelockets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Lists the eight frames in activity.dialog; a pick keeps selectedPosition and applies setFrame.
 */
class FrameClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final MainActivity activity;

    FrameClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] frames = {"Frame 1", "Frame 2", "Frame 3", "Frame 4", "Frame 5", "Frame 6", "Frame 7", "Frame 8"};
        activity.dialog = new AlertDialog.Builder(activity).setItems(frames, this).create();
        activity.dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // position is the 0-based index into frames, so picking "Frame 3" stores 2 and then calls
        // setFrame(2).
        activity.selectedPosition = position;
        activity.setFrame(position);
    }
}
