/*
 * Click handler for SaveActivity's add-new control. It launches SelectphotoActivity to start a
 * fresh pair of photos, then calls the activity's showInterstitial, in that order.
 */
package com.misavio.lovelockets;

import android.content.Intent;
import android.view.View;

/**
 * Opens SelectphotoActivity for a new picture, then asks for an interstitial.
 */
class AddNewClickListener implements View.OnClickListener {
    final SaveActivity activity;

    AddNewClickListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SelectphotoActivity.class));
        activity.showInterstitial();
    }
}
