/*
 * Save button of MainActivity. The steps run in a fixed order, each feeding the next through
 * fields of the activity.
 */
package com.misavio.lovelockets;

import android.content.Intent;
import android.view.View;

/**
 * Captures and saves the composed picture, opens SaveActivity with it, then asks for an interstitial.
 */
class SaveClickListener implements View.OnClickListener {
    final MainActivity activity;

    SaveClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.capturedBitmap = activity.captureView(activity.rootLayout);
        activity.saveBitmap(activity.capturedBitmap);
        // savedImagePath is read only after saveBitmap has run, and it is passed to SaveActivity
        // as the "ss" extra.
        activity.startActivity(new Intent(activity, SaveActivity.class).putExtra("ss", activity.savedImagePath));
        activity.showInterstitialAd();
    }
}
