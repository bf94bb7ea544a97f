/*
 * Positive-button handler of NativeFullScreenNew's exit dialog. The button index is ignored, and
 * finishAffinity closes this activity together with those below it sharing its affinity.
 */
package com.misavio.lovelockets;

import android.content.DialogInterface;

/**
 * YES button of the exit dialog: finishes every activity of the task.
 */
class ExitYesListener implements DialogInterface.OnClickListener {
    final NativeFullScreenNew activity;

    ExitYesListener(NativeFullScreenNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.finishAffinity();
    }
}
