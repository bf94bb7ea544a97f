/*
 * Closing the rating prompt opens HomeActivity and finishes the rating activity, so pressing back
 * from home does not return to it.
 */
package com.misavio.lovelockets;

import android.content.Intent;
import android.view.View;

class RateCloseListener implements View.OnClickListener {
    final RateActivity activity;

    RateCloseListener(RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class));
        activity.finish();
    }
}
