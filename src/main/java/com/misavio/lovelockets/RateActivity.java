/*
 * Full-screen rating prompt with a star bar, a rate button and a close button. RateSubmitListener
 * reads ratingBar and writes the rating state to the default SharedPreferences through this
 * activity's fields. RateCloseListener returns the user to HomeActivity.
 */
package com.misavio.lovelockets;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;

public class RateActivity extends Activity {

    ImageView rateButton;
    ImageView closeButton;

    RatingBar ratingBar;

    int savedPosition;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_rate);
        // Portrait is locked only on versions before Android 8.0 (API 26). Newer versions keep
        // whatever orientation the system gives.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        rateButton = (ImageView) findViewById(R.id.rate_button);
        closeButton = (ImageView) findViewById(R.id.close_rate);

        closeButton.setOnClickListener(new RateCloseListener(RateActivity.this));

        rateButton.setOnClickListener(new RateSubmitListener(RateActivity.this));

    }

    /**
     * Back is swallowed, so the user must leave through the close button or the rate button.
     */
    @Override
    public void onBackPressed() {
    }
}
