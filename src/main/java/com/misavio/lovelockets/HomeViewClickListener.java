/*
 * Handles the home screen's view button. Without write-storage permission, it asks HomeActivity to
 * show a dialog whose buttons are handled by HomeViewPermissionDialog. With that permission, it
 * opens ViewActivity and then asks HomeActivity to show an interstitial.
 */
package com.misavio.lovelockets;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

class HomeViewClickListener implements View.OnClickListener {

    /**
     * Package-visible so HomeViewPermissionDialog can reach the activity through this listener.
     */
    final HomeActivity homeActivity;

    HomeViewClickListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ContextCompat.checkSelfPermission(homeActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {


            homeActivity.showPermissionDialog("Storage permission must checked", new HomeViewPermissionDialog(this));

        } else {
            Intent intent = new Intent(homeActivity.getApplicationContext(), ViewActivity.class);
            homeActivity.startActivity(intent);
            homeActivity.showInterstitialAd();
        }

    }
}
