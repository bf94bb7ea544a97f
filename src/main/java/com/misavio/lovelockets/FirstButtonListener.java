/*
 * Click handler for NativeFullScreenNew's button1. It ignores the clicked view and, like the
 * dialog's YES path, ends the task through finishAffinity.
 */
package com.misavio.lovelockets;

import android.view.View;

/**
 * Exit button (button1), the View twin of ExitYesListener: finishes every activity of the task.
 */
class FirstButtonListener implements View.OnClickListener {
    final NativeFullScreenNew activity;

    FirstButtonListener(NativeFullScreenNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAffinity();
    }
}
