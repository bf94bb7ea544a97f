/*
 * Handles the rate button by branching on the star value. Five stars sends the user to the store
 * listing, any value above zero but below five records feedback and goes home, and zero asks for a
 * rating.
 */
package com.misavio.lovelockets;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

class RateSubmitListener implements View.OnClickListener {
    final RateActivity activity;

    RateSubmitListener(RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // getRating returns a float, so only exactly 5.0 takes this branch. A half-star bar at 4.5
        // falls through to the feedback branch.
        if (activity.ratingBar.getRating() == 5) {

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(String.format("market://details?id=%1$s", activity.getPackageName())));
            try {
                activity.startActivity(i);
            } catch (ActivityNotFoundException e) {
            }

            try {
                activity.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                // The stored posi is read into savedPosition, then overwritten with 51, and
                // is_Rated1 is set true. The activity then finishes without starting HomeActivity.
                activity.savedPosition = activity.preferences.getInt("posi", 0);

                activity.preferencesEditor = activity.preferences.edit();
                activity.preferencesEditor.putBoolean("is_Rated1", true);
                activity.preferencesEditor.putInt("posi", 51);
                activity.preferencesEditor.commit();

            } catch (Exception e) {
            }

            activity.finish();


        }
        else if (activity.ratingBar.getRating() > 0 && activity.ratingBar.getRating() < 5) {



            try {
                activity.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                activity.savedPosition = activity.preferences.getInt("posi", 0);

                activity.preferencesEditor = activity.preferences.edit();

                // A rating below five stores posi 2 but leaves is_Rated1 untouched.
                activity.preferencesEditor.putInt("posi", 2);
                activity.preferencesEditor.commit();


            } catch (Exception e) {
            }
            Toast.makeText(activity, "Thank you for your feedback.We will look into this.", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();

        }
        else {
            Toast.makeText(activity, "Please select rating", Toast.LENGTH_SHORT).show();
        }
    }
}
