/*
 * Sets SelectphotoActivity's enabled flag to false before the list refresh, so the refresh sees
 * the new value, then shows the select dialog.
 */
package com.misavio.lovelockets;

import android.view.View;

class SelectDisableClickListener implements View.OnClickListener {
    final  SelectphotoActivity activity;
    SelectDisableClickListener(SelectphotoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.enabled=false;
        activity.refreshList();
        activity.selectDialog.show();
    }
}
