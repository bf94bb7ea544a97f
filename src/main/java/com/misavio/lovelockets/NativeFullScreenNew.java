/*
 * Full-screen activity that shows an AdMob native ad and buttons, and asks for confirmation before
 * leaving. onCreate starts loading the primary interstitial and, when NetworkUtils reports a
 * connection, the primary native ad. NativeAdFailedListener turns a failed primary native load
 * into a call to loadBackupNativeAd, whose BackupNativeAdLoadedListener inflates nativeAdView and
 * calls populateAdView. The listener classes receive this activity and read or write its
 * package-visible fields.
 */
package com.misavio.lovelockets;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeFullScreenNew extends Activity {


    com.google.android.gms.ads.InterstitialAd fullScreenAd;
    com.google.android.gms.ads.InterstitialAd backupFullScreenAd;
    /**
     * Null until a loaded-ad listener inflates an ad view and assigns it here.
     */
    UnifiedNativeAdView nativeAdView;
    ImageView backButton;
    Button firstButton;
    Button secondButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nativefullscreenlayoutnew);

        backButton = (ImageView) findViewById(R.id.back_button);
        firstButton = (Button) findViewById(R.id.button1);
        secondButton = (Button) findViewById(R.id.button2);


        // fullScreenAd gets its unit ID and first request here. An exception during this setup is
        // ignored, and onCreate carries on.
        try {
            fullScreenAd = new com.google.android.gms.ads.InterstitialAd(this);
            backupFullScreenAd = new com.google.android.gms.ads.InterstitialAd(this);
            fullScreenAd.setAdUnitId(getResources().getString(R.string.ADMOB_FULLAD_ID));
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            fullScreenAd.loadAd(adRequest);

        } catch (Exception e) {
        }

        fullScreenAd.setAdListener(new FullScreenAdListener(this));

        firstButton.setOnClickListener(new FirstButtonListener(NativeFullScreenNew.this));

        secondButton.setOnClickListener(new FullScreenHomeClickListener(this));

        backButton.setOnClickListener(new FullScreenHomeTapListener(this));

        // Without a connection, no native ad is requested at all, neither the primary nor the
        // backup.
        if(NetworkUtils.isConnected(getApplicationContext())) {
            loadNativeAd();
        }


    }

    /**
     * Back never leaves directly: it opens the exit dialog, whose Yes and No buttons are handled
     * by ExitYesListener and FullScreenHomeDialogListener.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Requests one native ad from the backup unit with a fresh AdRequest. On success,
     * BackupNativeAdLoadedListener puts the ad in the placeholder, and failures go to
     * BackupNativeAdListener.
     */
    final void loadBackupNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this,
                getResources().getString(R.string.ADMOB_NATIVEAD_BACKUP_ID));


        builder.forUnifiedNativeAd(new BackupNativeAdLoadedListener(NativeFullScreenNew.this));

        builder.withAdListener(new BackupNativeAdListener(NativeFullScreenNew.this));

        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requests one native ad from the primary unit. NativeAdLoadedListener receives a loaded ad,
     * and NativeAdFailedListener falls back to loadBackupNativeAd on failure.
     */
    public void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(NativeFullScreenNew.this,
                getResources().getString(R.string.ADMOB_NATIVEAD_ID));

        builder.forUnifiedNativeAd(new NativeAdLoadedListener(NativeFullScreenNew.this));

        builder.withAdListener(new NativeAdFailedListener(NativeFullScreenNew.this));

        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NativeFullScreenNew.this);
        builder.setTitle("Exit");
        builder.setMessage("Do you want to exit?");
        builder.setPositiveButton("Yes", new ExitYesListener(this));
        builder.setNegativeButton("No", new FullScreenHomeDialogListener(this));
        builder.create().show();
    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with the assets of the given native ad.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Each asset view must be registered with the ad view before the setNativeAd call below,
        // so that the SDK knows which views belong to the ad.
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // Hide the assets that the ad does not provide.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the body's space in the layout, while the icon below uses GONE and
            // collapses its space.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }


        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }



        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        // Attach the native ad to the populated view.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        // Lifecycle callbacks are attached only when the ad carries video; image-only ads get
        // none.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoLifecycleCallback(NativeFullScreenNew.this));
        }
    }

}
