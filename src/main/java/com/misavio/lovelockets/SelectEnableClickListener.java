/*
 * Sets SelectphotoActivity's enabled flag to true before the list refresh, so the refresh sees the
 * new value, then shows the select dialog.
 */
package com.misavio.lovelockets;

import android.view.View;

class SelectEnableClickListener implements View.OnClickListener {
    final  SelectphotoActivity activity;
    SelectEnableClickListener(SelectphotoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.enabled=true;
        activity.refreshList();
        activity.selectDialog.show();
    }
}
