/*
 * Grid tap handler of ViewActivity, called with the tapped index.
 */
package com.misavio.lovelockets;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens ViewImage on the tapped grid item, then asks for an interstitial.
 */
class ViewGridItemClickListener implements AdapterView.OnItemClickListener {
    final ViewActivity activity;

    ViewGridItemClickListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ViewImage.class);
        intent.putExtra("position", position);
        // The whole imagePaths array travels with the index, under "filepath" and "position".
        // These are the same extras AdTest passes when it builds ViewImage directly.
        intent.putExtra("filepath", activity.imagePaths);
        activity.startActivity(intent);
        activity.showInterstitial();
    }
}
