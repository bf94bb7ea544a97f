/*
 * Runs the locket editor. It shows the two bitmaps held by SelectphotoActivity under a frame
 * overlay chosen by the intent's pos extra, and gives each image view its own touch listener. Each
 * image has its own matrix, touch-point and scale fields, so the two never share state.
 * captureView renders a view to a bitmap, and saveBitmap writes it as a JPEG to a Love Lockets
 * folder in external storage. Ads use a Facebook banner, with an AdMob banner if creating it
 * fails, and interstitials tried in the order primary AdMob, backup AdMob, then Facebook.
 */
package com.misavio.lovelockets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class MainActivity extends Activity implements InterstitialAdListener {
    ImageView photoView1, photoView2;

    ImageView frameButton,frameOverlayExtra;
    ImageView saveButton, shareButton;
    private InterstitialAd fbInterstitial;
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    com.google.android.gms.ads.InterstitialAd admobInterstitialBackup;
    AlertDialog dialog;
    com.facebook.ads.AdView fbBanner;
    /**
     * Holds the directory path first, then the full file path once saveBitmap appends the
     * timestamp name. After a successful save it points at that file.
     */
    String savedImagePath;
    ImageView imageView1;
    ImageView imageView2;
    ImageView frameOverlay;
    /**
     * Current and saved matrices plus the start and midpoint of a touch, all for imageView1. The
     * second image keeps a separate set further down.
     */
    Matrix imageMatrix;
    Matrix savedMatrix;
    PointF touchStart;
    PointF touchMid;

    Bundle intentExtras;
    FrameLayout rootLayout;
    Bitmap capturedBitmap;
    /**
     * Set by the Facebook onAdLoaded and cleared by onError or after a show.
     */
    boolean adLoaded = false;
    float scaleFactor = 1.0f;
    int touchMode = 0;
    /**
     * Default shared preferences. posi is read in onCreate and read again in onBackPressed, so a
     * value changed in between is picked up.
     */
    SharedPreferences prefs;
    private int savedPosition;
    AdView admobFallbackBanner;

    private void loadFacebookInterstitial() {
        this.fbInterstitial = new InterstitialAd(this.getApplicationContext(), this.getResources().getString(R.string.FACEBOOK_FULL_AD));
        fbInterstitial.setAdListener(this);
        fbInterstitial.loadAd();
    }

    public void showAdmobBackupInterstitial() {
        if (this.admobInterstitialBackup.isLoaded()) {
            this.admobInterstitialBackup.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.adLoaded = true;
    }

    /**
     * Does not call super, so this activity stays on the back stack. A stored posi above 50 opens
     * SelectphotoActivity. A value of 50 or less, including the default 0 when unset, opens
     * RateActivity.
     */
    @Override
    public void onBackPressed() {
        savedPosition = prefs.getInt("posi", 0);

        if (savedPosition > 50) {
            startActivity(new Intent(this, SelectphotoActivity.class));
        } else {
            startActivity(new Intent(this, RateActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(R.layout.lovelkt);
        } catch (Exception e) {
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        savedPosition = prefs.getInt("posi", 0);

        try {
            this.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            this.admobInterstitialBackup = new com.google.android.gms.ads.InterstitialAd(this);

            this.admobInterstitial.setAdUnitId(this.getResources().getString(R.string.ADMOB_FULLAD_ID));
            AdRequest adRequest = new AdRequest.Builder().build();
            this.admobInterstitial.loadAd(adRequest);
        } catch (Exception e) {
        }
        this.admobInterstitial.setAdListener(new AdmobAdListener(this));
        try {
            this.loadFacebookInterstitial();
        } catch (Exception e) {
        }

        try {
            // Facebook banner of height 50, added to the adview container at full width and pinned
            // to the bottom.
            this.fbBanner = new com.facebook.ads.AdView(this, this.getResources().getString(R.string.FACEBOOK_BANER_AD), AdSize.BANNER_HEIGHT_50);

            RelativeLayout adContainer = (RelativeLayout) this.findViewById(R.id.adview);


            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adContainer.addView(this.fbBanner, p);

            this.fbBanner.setAdListener(new FacebookBannerAdListener(this));
            this.fbBanner.loadAd();
        } catch (Exception e) {
            // Only an exception while creating or adding the Facebook banner switches to the AdMob
            // banner. A Facebook banner that later fails to load reports to
            // FacebookBannerAdListener instead.
            e.printStackTrace();
            try {
                this.admobFallbackBanner = (AdView) this.findViewById(R.id.adView);

                AdRequest adRequest = new AdRequest.Builder().build();


                this.admobFallbackBanner.loadAd(adRequest);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        try {
            this.rootLayout = (FrameLayout) this.findViewById(R.id.rl);
            this.shareButton = (ImageView) this.findViewById(R.id.sharebtn);
            this.saveButton = (ImageView) this.findViewById(R.id.savebtn);
            this.frameButton = (ImageView) this.findViewById(R.id.framebtn);

        } catch (Exception e) {
        }


        try {
            this.shareButton.setOnClickListener(new ShareClickListener(this));
            this.saveButton.setOnClickListener(new SaveClickListener(this));
            this.frameButton.setOnClickListener(new FrameClickListener(this));

        } catch (Exception e) {
        }


        try {
            this.frameOverlay = (ImageView) this.findViewById(R.id.fg);
            // If getExtras returns null, this throws, and the rest of the block is skipped,
            // including setup of both image views.
            this.intentExtras = this.getIntent().getExtras();
            this.selectedPosition = this.intentExtras.getInt("pos");
            this.setFrame(this.selectedPosition);

            this.imageView1 = (ImageView) this.findViewById(R.id.imageView1);
            // The bitmaps come from static fields of SelectphotoActivity, so they must be set
            // before this activity starts.
            this.imageView1.setImageBitmap(SelectphotoActivity.firstBitmap);
            this.imageMatrix = new Matrix();
            this.savedMatrix = new Matrix();
            this.touchStart = new PointF();
            this.touchMid = new PointF();


            this.imageView2 = (ImageView) this.findViewById(R.id.imageView2);

            this.imageView2.setImageBitmap(SelectphotoActivity.secondBitmap);
            this.imageMatrix2 = new Matrix();
            this.savedMatrix2 = new Matrix();
            this.touchStart2 = new PointF();
            this.touchMid2 = new PointF();
        } catch (Exception e) {
        }


        try {
            // Attached in a separate try, so a failure above leaves the views without listeners
            // rather than ending onCreate.
            this.imageView1.setOnTouchListener(new ImageTouchListener(this));
            this.imageView2.setOnTouchListener(new SecondImageTouchListener(this));

        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {

        // Both Facebook ad objects are destroyed before super.onDestroy. The null checks cover
        // objects that were never created in onCreate.
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        if (fbBanner != null) {
            fbBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        this.adLoaded = false;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    /**
     * Renders the view through its drawing cache at high quality and copies the result with
     * createBitmap, because the cache bitmap is released when caching is turned off in finally.
     * Returns null on any failure, after trying to show a toast.
     */
    public Bitmap captureView(View view) {

        Bitmap bitmap = null;
        try {
            view.setDrawingCacheEnabled(true);
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            try {
                view.buildDrawingCache();


                bitmap = Bitmap.createBitmap(view.getDrawingCache());
            } finally {

                view.setDrawingCacheEnabled(false);
            }
            return bitmap;
        } catch (Exception e) {


            try {
                Toast.makeText(this, "External Storage not detected.", Toast.LENGTH_LONG).show();
            } catch (Exception e1) {

            }
            return bitmap;
        }
    }

    public void showAdmobInterstitial() {
        if (this.admobInterstitial.isLoaded()) {
            this.admobInterstitial.show();
        }
    }

    /**
     * Compresses to JPEG at quality 40 of 100 in memory first, then writes the bytes to a file
     * named by the current time in milliseconds, for instance 123456789.jpeg. Any failure before
     * the file step is ignored.
     */
    public void saveBitmap(Bitmap bitmap) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);

            // Ends with a slash, so the timestamp file name can be appended directly.
            this.savedImagePath = Environment.getExternalStorageDirectory() + "/Love Lockets/";

            File file = new File(this.savedImagePath);
            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {

            }
            this.savedImagePath += System.currentTimeMillis() + ".jpeg";
            File newFile = new File(this.savedImagePath);
            try {
                // A name collision within the same millisecond is handled by deleting the older
                // file first.
                if (newFile.exists()) {

                    newFile.delete();
                }
                newFile.createNewFile();

                FileOutputStream fOut = new FileOutputStream(newFile);
                try {
                    fOut.write(byteArrayOutputStream.toByteArray());
                } finally {
                    // Closed in finally, so a failed write still releases the file.
                    fOut.close();
                }

                // Shown only after the write and close succeed. An I/O failure shows the storage
                // toast instead.
                Toast.makeText(this.getApplicationContext(), "Image Saved Successfully", Toast.LENGTH_LONG).show();

            } catch (Exception e) {

                Toast.makeText(this, "External Storage not detected.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

        }


    }

    /**
     * Maps positions 0 to 6 to drawables a to g. Any other value, including negatives and 7 or
     * more, shows h. For example, position 3 shows d and position 12 shows h.
     */
    public void setFrame(int position) {

        try {
            if (position == 0) {
                this.frameOverlay.setImageResource(R.drawable.a);
            } else {

                if (position == 1) {
                    this.frameOverlay.setImageResource(R.drawable.b);
                } else {

                    if (position == 2) {
                        this.frameOverlay.setImageResource(R.drawable.c);
                    } else {

                        if (position == 3) {
                            this.frameOverlay.setImageResource(R.drawable.d);
                        } else {

                            if (position == 4) {
                                this.frameOverlay.setImageResource(R.drawable.e);
                            } else {

                                if (position == 5) {
                                    this.frameOverlay.setImageResource(R.drawable.f);
                                } else {

                                    if (position == 6) {
                                        this.frameOverlay.setImageResource(R.drawable.g);

                                    } else {

                                        this.frameOverlay.setImageResource(R.drawable.h);

                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tries primary AdMob, then backup AdMob, then Facebook, showing at most one ad. After a
     * Facebook show, the flag is cleared and a new instance is loaded, so a shown one is never
     * shown twice.
     */
    public void showInterstitialAd() {
        try {
            if (this.admobInterstitial.isLoaded()) {
                this.showAdmobInterstitial();
            } else {
                if (this.admobInterstitialBackup.isLoaded()) {
                    this.showAdmobBackupInterstitial();
                } else {
                    if (this.adLoaded) {
                        this.fbInterstitial.show();

                        this.adLoaded = false;
                        this.fbInterstitial = new InterstitialAd(this.getApplicationContext(), this.getResources().getString(R.string.FACEBOOK_FULL_AD));
                        this.fbInterstitial.setAdListener(this);
                        this.fbInterstitial.loadAd();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Touch state for imageView2, matching the first image's fields. scaleFactor2 also starts at
     * 1.0.
     */
    int touchMode2 = 0;
    Matrix imageMatrix2;
    Matrix savedMatrix2;
    PointF touchStart2;
    PointF touchMid2;
    float scaleFactor2 = 1.0f;
    ImageView stickerView, previewView, stickerViewSecond;
    ImageView overlayView;
    ImageView previewViewSecond;
    /**
     * Frame index read from the intent's pos extra and passed to setFrame in onCreate.
     */
    int selectedPosition;
}
