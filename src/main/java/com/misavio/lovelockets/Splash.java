/*
 * Forwards straight to HomeActivity. finish() removes the splash from the back stack, so Back from
 * HomeActivity does not return here.
 */
package com.misavio.lovelockets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher activity: opens HomeActivity and finishes.
 */
public class Splash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
