/*
 * Collects two photos, then hands off to MainActivity. enabled chooses which slot a result fills,
 * and the Camera/Gallery dialog sends the picker request. onActivityResult decodes the image into
 * firstBitmap or secondBitmap; once both are set, it starts MainActivity and tries an
 * interstitial.
 */
package com.misavio.lovelockets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Picks the first and the second photo from the camera or the gallery, then opens the editor.
 */
public class SelectphotoActivity extends Activity implements DialogInterface.OnClickListener {
    /**
     * Static, so the chosen pictures outlive this instance and other classes can read them.
     */
    public static Bitmap firstBitmap, secondBitmap;
    /**
     * true routes the next picker result to the first slot, false to the second.
     */
    boolean enabled;
    Dialog selectDialog;
    InterstitialAd admobFullAd, admobFullAdBackup;
    ImageView firstPhoto, secondPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectphoto);
        // Cleared on every creation, so pictures from an earlier visit cannot complete the pair
        // early.
        firstBitmap = null;
        secondBitmap = null;
        firstPhoto = (ImageView) findViewById(R.id.firstPhoto);
        secondPhoto = (ImageView) findViewById(R.id.secondPhoto);
        firstPhoto.setOnClickListener(new SelectEnableClickListener(this));
        secondPhoto.setOnClickListener(new SelectDisableClickListener(this));
        try {
            admobFullAd = new InterstitialAd(this);
            admobFullAdBackup = new InterstitialAd(this);
            // Only the main unit gets an id here; the backup is configured after a main failure.
            admobFullAd.setAdUnitId(getResources().getString(R.string.ADMOB_FULLAD_ID));
            admobFullAd.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
        admobFullAd.setAdListener(new SelectAdListener(this));
    }

    void refreshList() {
        // Builds, but does not show, the Camera/Gallery list, with this activity as its item
        // listener.
        selectDialog = new AlertDialog.Builder(this).setItems(new String[]{"Camera", "Gallery"}, this).create();
    }

    /**
     * Item 0 starts the camera (request code 0), item 1 the gallery (request code 1).
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves both slots untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        Bitmap bitmap;
        try {
            if (requestCode == 0) {
                // The camera returns its picture as a Bitmap in the "data" extra. Any request code
                // other than 0 is treated as a gallery pick and decoded from the returned content
                // URI.
                bitmap = (Bitmap) data.getExtras().get("data");
            } else {
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            }
        } catch (Exception e) {
            // Missing data, a missing extra or an unreadable stream all land here, and the result
            // is dropped silently.
            return;
        }
        if (enabled) {
            firstBitmap = bitmap;
            firstPhoto.setImageBitmap(firstBitmap);
        } else {
            secondBitmap = bitmap;
            secondPhoto.setImageBitmap(secondBitmap);
        }
        // Checked after every result, so the launch happens on whichever pick completes the pair,
        // with "pos" set to 0.
        if (firstBitmap != null && secondBitmap != null) {
            startActivity(new Intent(this, MainActivity.class).putExtra("pos", 0));
            showInterstitial();
        }
    }

    void showInterstitial() {
        // The main unit is tried first, then the backup; when neither is loaded, nothing is shown.
        if (admobFullAd.isLoaded()) {
            admobFullAd.show();
        } else if (admobFullAdBackup.isLoaded()) {
            admobFullAdBackup.show();
        }
    }
}
