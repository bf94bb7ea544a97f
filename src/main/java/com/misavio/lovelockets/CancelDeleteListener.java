/*
 * Handles the NO button of the delete confirmation dialog: it only cancels the dialog, so the
 * image file stays on disk.
 */
package com.misavio.lovelockets;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteImageClickListener deleteClickListener;

    CancelDeleteListener(DeleteImageClickListener onClickListener) {
        this.deleteClickListener = onClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
