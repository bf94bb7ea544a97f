/*
 * Runs the home screen. It wires the photo and gallery buttons, asks for external-storage write
 * access on Android 6.0 and later, creates a picFolder subfolder under the public Pictures
 * directory, and starts ad loads from AdMob and Facebook. Later, showInterstitialAd tries the
 * primary AdMob interstitial, then the backup, then the Facebook one, and replaces the Facebook
 * one after showing it. The Facebook interstitial reports to the activity itself, which tracks
 * readiness in fbAdLoaded. populateNativeAdView binds a loaded AdMob native ad into a
 * UnifiedNativeAdView, and Back always opens NativeFullScreenNew.
 */
package com.misavio.lovelockets;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends Activity implements
        InterstitialAdListener {
    /**
     * Set in onCreate from NetworkUtils.isConnected. Because it is static, every instance shares
     * it, and other classes can read it without a reference.
     */
    static Boolean connected = false;
    public static boolean adsShown = false;

    ImageView photoView, galleryView;
    private ShareActionProvider shareProvider;

    /**
     * Primary AdMob interstitial. onCreate gives it a unit id, a load request and HomeAdListener,
     * and showInterstitialAd tries it first.
     */
    com.google.android.gms.ads.InterstitialAd admobInterstitial;


    /**
     * Second AdMob interstitial, which is checked only when the primary is not loaded.
     */
    com.google.android.gms.ads.InterstitialAd admobInterstitialBackup;



    /**
     * Facebook interstitial whose events come to this activity. It is replaced by a fresh instance
     * after each show and destroyed in onDestroy.
     */
    private InterstitialAd fbInterstitial;


    private RelativeLayout bannerLayout;

    LinearLayout fbNativeContainer;
    FrameLayout admobAdPlaceholder;

    UnifiedNativeAdView admobNativeAdView;

    NativeAd fbNativeAd;
    LinearLayout fbNativeAdView;
    /**
     * True from a Facebook interstitial onAdLoaded until onError or a show. showInterstitialAd
     * checks it last in its fallback order.
     */
    boolean fbAdLoaded = false;
    AdView admobBanner;
    RelativeLayout fbAdLayout;
    /**
     * Readable names of permissions that are missing with no rationale to show. requestPermissions
     * fills it, and onRequestPermissionsResult compares its size with grantResults.
     */
    List<String> pendingPermissions;

    /**
     * Adds the permission to permissionsNeeded whenever it is not yet granted. Returns false only
     * when it is missing and the system says no rationale is to be shown. A granted permission, or
     * a missing one that needs a rationale, returns true.
     */
    private boolean checkAndAddPermission(List<String> permissionsNeeded, String permission) {
        boolean permissionOk = true;
        boolean notGranted = ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED;
        if (notGranted) {
            permissionsNeeded.add(permission);
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (showRationale) return permissionOk;
            permissionOk = false;
        }
        return permissionOk;
    }

    /**
     * Builds the plain-text ACTION_SEND intent given to the menu's ShareActionProvider, with a
     * subject line and a store link as the text.
     */
    private Intent createShareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Love Lockets App");
        intent.putExtra(Intent.EXTRA_TEXT, "Please Download Love Lockets App from Google Play: https://play.google.com/store/apps/details?id=com.examplestudio.lovelockets");
        return intent;
    }

    /**
     * Creates a new Facebook interstitial with the unit id from resources and starts loading it.
     * onAdLoaded or onError on this activity then sets fbAdLoaded.
     */
    private void loadFacebookInterstitial() {
        this.fbInterstitial = new InterstitialAd(this.getApplicationContext(), this.getResources().getString(R.string.FACEBOOK_FULL_AD));

        this.fbInterstitial.setAdListener(this);
        this.fbInterstitial.loadAd();
    }

    /**
     * Requests one AdMob native ad from the backup unit id. Success goes to
     * AdmobBackupNativeLoadedListener and failure to AdmobBackupNativeFailedListener, and both are
     * given this activity.
     */
    final void loadAdmobBackupNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this.getApplicationContext(), this.getApplicationContext().getResources().getString(R.string.ADMOB_NATIVEAD_BACKUP_ID));
        AdmobBackupNativeLoadedListener loadedListener = new AdmobBackupNativeLoadedListener(this);
        builder.forUnifiedNativeAd(loadedListener);
        AdmobBackupNativeFailedListener failedListener = new AdmobBackupNativeFailedListener(this);
        AdLoader adLoader = builder.withAdListener(failedListener)
                .build();
        AdRequest adRequest = new AdRequest.Builder().build();

        adLoader.loadAd(adRequest);
    }

    /**
     * Caches the fl_adplaceholder frame, then requests one AdMob native ad from the primary unit
     * id. The outcome goes to AdmobNativeLoadedListener or AdmobNativeFailedListener.
     */
    final void loadAdmobNativeAd() {
        this.admobAdPlaceholder = (FrameLayout) this.findViewById(R.id.fl_adplaceholder);

        AdLoader.Builder builder = new AdLoader.Builder(this.getApplicationContext(), this.getApplicationContext().getResources().getString(R.string.ADMOB_NATIVEAD_ID));
        AdmobNativeLoadedListener loadedListener = new AdmobNativeLoadedListener(this);
        builder.forUnifiedNativeAd(loadedListener);
        AdmobNativeFailedListener failedListener = new AdmobNativeFailedListener(this);
        AdLoader adLoader = builder.withAdListener(failedListener)
                .build();
        AdRequest adRequest = new AdRequest.Builder().build();

        adLoader.loadAd(adRequest);
    }

    /**
     * Inflates native_ad_layout with attachToRoot false and adds it explicitly, so it is attached
     * to the container exactly once. It then requests a Facebook native ad, whose result goes to
     * FacebookNativeAdListener.
     */
    private void loadFacebookNativeAd() {
        this.fbAdLayout = (RelativeLayout) this.findViewById(R.id.adfblay);
        this.fbNativeContainer = (LinearLayout) this.findViewById(R.id.native_fb_container);
        this.bannerLayout = (RelativeLayout) this.findViewById(R.id.baner);


        this.fbNativeAdView = (LinearLayout) LayoutInflater.from(this.getApplicationContext())
                .inflate(R.layout.native_ad_layout, this.fbNativeContainer, false);


        this.fbNativeContainer.addView(this.fbNativeAdView);


        this.fbNativeAd = new NativeAd(this.getApplicationContext(), this.getResources().getString(R.string.FACEBOOK_NATIVE_AD));


        this.fbNativeAd.setAdListener(new FacebookNativeAdListener(this));
        this.fbNativeAd.loadAd();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.fbAdLoaded = true;
    }

    /**
     * Does not call super, so Back never closes this screen; it opens NativeFullScreenNew on top
     * instead.
     */
    @Override
    public void onBackPressed() {

        this.startActivity(new Intent(this, NativeFullScreenNew.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            this.setContentView(R.layout.home);
        } catch (Exception e) {
        }
        // Must exist before requestPermissions, which appends to it.
        this.pendingPermissions = new ArrayList<>();
        // Runtime permission requests apply only from API 23; older versions grant permissions at
        // install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions();
        }
        // Skipped when offline. Any exception is printed and does not stop the rest of onCreate.
        if (NetworkUtils.isConnected(this.getApplicationContext())) {
            try {
                this.loadFacebookNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            this.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            this.admobInterstitialBackup = new com.google.android.gms.ads.InterstitialAd(this);


            this.admobInterstitial.setAdUnitId(this.getResources().getString(R.string.ADMOB_FULLAD_ID));


            AdRequest adRequest = new AdRequest.Builder().build();


            this.admobInterstitial.loadAd(adRequest);
        } catch (Exception e) {
        }


        this.admobInterstitial.setAdListener(new HomeAdListener(this));
        try {
            this.loadFacebookInterstitial();
        } catch (Exception e) {
        }
        // Refreshes the shared static flag each time the home screen is created.
        HomeActivity.connected = NetworkUtils.isConnected(this.getApplicationContext());
        try {
            // Public Pictures directory plus picFolder. mkdirs creates any missing parents and
            // returns false without error if the folder already exists.
            String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/picFolder/";

            File f = new File(extStorageDirectory);
            f.mkdirs();
            this.photoView = (ImageView) this.findViewById(R.id.photo);
            this.galleryView = (ImageView) this.findViewById(R.id.view);
        } catch (Exception e) {
        }
        try {
            // getActionBar returns null under a theme without an action bar; the catch keeps that
            // from ending onCreate.
            this.getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#e400ff")));
            this.getActionBar().setHomeButtonEnabled(true);
        } catch (Exception e) {
        }
        try {
            // Kept last and in its own try: if either view lookup failed above, the null reference
            // throws here and is ignored.
            this.photoView.setOnClickListener(new HomeSelectClickListener(this));
            this.galleryView.setOnClickListener(new HomeViewClickListener(this));
        } catch (Exception e) {
        }
    }

    /**
     * Inflates menushare and hands the share intent to the menu_share item's provider, so sharing
     * needs no item-click handling.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menushare, menu);
        shareProvider = (ShareActionProvider) menu.findItem(R.id.menu_share).getActionProvider();
        shareProvider.setShareIntent(this.createShareIntent());

        return true;
    }

    @Override
    public void onDestroy() {
        if (this.fbInterstitial != null) {
            this.fbInterstitial.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        this.fbAdLoaded = false;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    /**
     * aboutus and likeus open web pages through ACTION_VIEW. If no app can handle the intent, the
     * catch ignores the exception and the item still counts as handled. Other ids fall through to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            case R.id.aboutus:
                try {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://www.examplestudio.example"))));
                } catch (Exception e) {
                }
                return true;
            case R.id.likeus:
                try {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://www.facebook.com/ExampleStudio"))));
                } catch (Exception e) {
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    /**
     * Request code 1 matches the one passed by requestPermissions. Results are looked at only when
     * their count equals the number of pending names.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length == this.pendingPermissions.size()) {
            for (int index = 0; index < this.pendingPermissions.size(); index++) {
                int result = grantResults[index];
            }
        }
    }

    /**
     * Collects WRITE_EXTERNAL_STORAGE when it is not granted, and records its readable name when
     * no rationale applies. Whenever anything was collected, it requests it with code 1. When
     * names were recorded, the loop first joins them into a message of the form "You need to grant
     * access to A, B". With one name, n starts at 1, which is not below size 1, so the request
     * happens on the first pass.
     */
    private void requestPermissions() {
        List<String> permissionsNeeded = new ArrayList<>();
        boolean permissionOk = this.checkAndAddPermission(permissionsNeeded, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!permissionOk) {
            this.pendingPermissions.add("WRITE_EXTERNAL_STORAGE");
        }
        if (permissionsNeeded.size() > 0) {
            if (this.pendingPermissions.size() > 0) {
                String message = "You need to grant access to " + this.pendingPermissions.get(0);
                int n = 1;
                do {
                    if (n >= this.pendingPermissions.size()) {
                        // Only exit of the loop: reached once n reaches the list size, after every
                        // name has been appended.
                        ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 1);

                        return;
                    }
                    message = message + ", " + this.pendingPermissions.get(n);
                    ++n;
                } while (true);
            }
            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 1);


        }
    }

    public void showAdmobInterstitial() {

        if (this.admobInterstitial.isLoaded()) {
            this.admobInterstitial.show();
        }
    }

    public void showAdmobBackupInterstitial() {

        if (this.admobInterstitialBackup.isLoaded()) {
            this.admobInterstitialBackup.show();
        }
    }

    /**
     * Both buttons share one listener, which tells them apart by its which argument.
     */
    void showPermissionDialog(String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("Go to setting", onClickListener).setNegativeButton("Cancel", onClickListener).create().show();
    }

    /**
     * Fallback order is primary AdMob, then backup AdMob, then Facebook. At most one ad is shown
     * per call, and nothing happens if none is ready.
     */
    public void showInterstitialAd() {
        try {
            if (this.admobInterstitial.isLoaded()) {
                this.showAdmobInterstitial();
            } else {
                if (this.admobInterstitialBackup.isLoaded()) {
                    this.showAdmobBackupInterstitial();
                } else {
                    if (this.fbAdLoaded) {
                        // A shown Facebook interstitial is not shown again. The flag is cleared
                        // and a new instance is created and loaded, and its onAdLoaded sets the
                        // flag for the next call.
                        this.fbInterstitial.show();
                        this.fbAdLoaded = false;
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
     * Registers each asset view with the UnifiedNativeAdView, then reads them back to fill
     * headline, body, call to action and icon from the ad. The ids must exist in the inflated
     * layout, or the lookups return null and the first setText or setVisibility throws.
     */
    void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));

        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));

        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));

        TextView headline = (TextView) unifiedNativeAdView.getHeadlineView();
        // Set without a null check, unlike the optional assets below.
        headline.setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            // A missing body or call to action uses INVISIBLE, which keeps its space. A missing
            // icon uses GONE, which collapses it.
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            TextView body = (TextView) unifiedNativeAdView.getBodyView();
            body.setText(nativeAd.getBody());
        }



        if (nativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            Button button = (Button) unifiedNativeAdView.getCallToActionView();
            button.setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ImageView iconView = (ImageView) unifiedNativeAdView.getIconView();
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // Binds the ad to the view only after every asset view is registered and filled.
        unifiedNativeAdView.setNativeAd(nativeAd);

        VideoController videoController = nativeAd.getVideoController();

        // Video callbacks are attached only when the ad actually carries video.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoStateListener(this));
        }
    }
}
