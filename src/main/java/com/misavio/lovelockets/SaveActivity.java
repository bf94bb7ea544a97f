/*
 * Shows the image saved at the path passed in the launch intent and offers add-new and share
 * buttons, while preparing ads around it. onCreate starts the primary AdMob interstitial, a
 * Facebook interstitial and, when online, the primary AdMob native ad. The listener classes
 * receive this activity and call back into its load, populate and show methods. showInterstitial
 * picks whichever full-screen ad is ready: the primary AdMob ad first, then the backup, then
 * Facebook.
 */
package com.misavio.lovelockets;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;

/**
 * The activity is itself the Facebook interstitial listener, which is how fbAdLoaded follows that
 * ad's state.
 */
public class SaveActivity extends AppCompatActivity implements InterstitialAdListener {

    ImageView imageView;
    ImageView addNewButton;
    ImageView shareButton;
    String imagePath;

    LinearLayout nativeAdLayout;
    NativeAd fbNativeAd;
    private InterstitialAd fbInterstitialAd;
    com.google.android.gms.ads.InterstitialAd admobFullAd;
    /**
     * Constructed in onCreate without a request. FullAdRetryListener is one caller that requests
     * ads on it.
     */
    com.google.android.gms.ads.InterstitialAd admobFullAdBackup;

    RelativeLayout fbAdLayout;
    private RelativeLayout bannerLayout;
    LinearLayout fbAdContainer;
    FrameLayout nativeAdPlaceholder;
    UnifiedNativeAdView admobNativeAdView;
    AdView bannerAdView;

    /**
     * Tracks only fbInterstitialAd. It is set by onAdLoaded and cleared by onError, since this
     * activity is that ad's listener, and cleared when a shown ad is replaced.
     */
    boolean fbAdLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_layout);


        // A failure while setting up the AdMob interstitial is swallowed, so the rest of onCreate
        // still runs.
        try {
            admobFullAd = new com.google.android.gms.ads.InterstitialAd(this);
            admobFullAdBackup = new com.google.android.gms.ads.InterstitialAd(this);
            admobFullAd.setAdUnitId(getResources().getString(R.string.ADMOB_FULLAD_ID));
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            admobFullAd.loadAd(adRequest);
        } catch (Exception e) {
        }
        admobFullAd.setAdListener(new SaveFullAdListener(SaveActivity.this));

        try {
            loadFbInterstitial();
        } catch (Exception e) {

        }

        // Native ads are requested only when NetworkUtils reports a connection, while the
        // interstitials above are requested regardless.
        if (NetworkUtils.isConnected(getApplicationContext())) {
            try {
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // The launch intent must carry extras. If the "ss" key is missing, imagePath is null, new
        // File throws inside the try below, and the image stays empty.
        Bundle bundle = getIntent().getExtras();
        imagePath = bundle.getString("ss");
        imageView = (ImageView) findViewById(R.id.image);
        addNewButton = (ImageView) findViewById(R.id.addNew);
        shareButton = (ImageView) findViewById(R.id.sharImg);

        try {

            File f = new File(imagePath);
            // The image is decoded only when the file exists; otherwise the view keeps its layout
            // content.
            if (f.exists()) {
                Bitmap bm = BitmapFactory.decodeFile(imagePath);
                imageView.setImageBitmap(bm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        addNewButton.setOnClickListener(new AddNewClickListener(SaveActivity.this));
        shareButton.setOnClickListener(new ShareClickListener(SaveActivity.this));
    }

    @Override
    public void onAdLoaded(Ad ad) {

        fbAdLoaded = true;

    }

    /**
     * Clearing the flag on error stops showInterstitial from showing a Facebook ad that failed to
     * load.
     */
    @Override
    public void onError(Ad ad, AdError error) {
        fbAdLoaded = false;

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Builds the Facebook interstitial with this activity as its listener and starts loading it.
     * showInterstitial repeats these steps after it shows one.
     */
    private void loadFbInterstitial() {
        fbInterstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.FACEBOOK_FULL_AD));
        fbInterstitialAd.setAdListener(this);
        fbInterstitialAd.loadAd();
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }


    /**
     * Requests a native ad from the backup AdMob unit. SaveUnifiedAdAltListener receives a loaded
     * ad, and SaveSecondAdListener handles failures.
     */
    final void loadBackupNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(),
                getApplicationContext().getResources().getString(R.string.ADMOB_NATIVEAD_BACKUP_ID));


        builder.forUnifiedNativeAd(new SaveUnifiedAdAltListener(SaveActivity.this));

        builder.withAdListener(new SaveSecondAdListener(SaveActivity.this));


        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void loadNativeAd() {
        // nativeAdPlaceholder is assigned only here, so it stays null whenever this method is not
        // reached, such as when offline.
        nativeAdPlaceholder = findViewById(R.id.fl_adplaceholder);

        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(),
                getApplicationContext().getResources().getString(R.string.ADMOB_NATIVEAD_ID));


        // A loaded ad from the primary unit goes to SaveUnifiedAdListener, and failures go to
        // SaveFirstAdListener.
        builder.forUnifiedNativeAd(new SaveUnifiedAdListener(SaveActivity.this));

        builder.withAdListener(new SaveFirstAdListener(SaveActivity.this));


        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Inflates the Facebook native ad layout into its container and starts loading a Facebook
     * native ad, which SaveNativeAdListener handles. It also stores the Facebook and banner layout
     * views in fields.
     */
    final void loadFbNativeAd() {

        fbAdLayout = findViewById(R.id.adfblay);
        fbAdContainer = (LinearLayout) findViewById(R.id.native_fb_container);

        bannerLayout = findViewById(R.id.baner);
        bannerAdView = findViewById(R.id.adView);


        // Passing the container as the parent with attachToRoot false gives the inflated layout
        // the container's layout params, and addView then attaches it. Each call adds another copy
        // to the container.
        nativeAdLayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.native_ad_layout, fbAdContainer, false);
        fbAdContainer.addView(nativeAdLayout);

        fbNativeAd = new NativeAd(getApplicationContext(), getResources().getString(R.string.FACEBOOK_NATIVE_AD));
        fbNativeAd.setAdListener(new SaveNativeAdListener(SaveActivity.this));
        fbNativeAd.loadAd();

    }

    /**
     * Both show methods do nothing while their ad is not loaded yet.
     */
    public void showAdmobFullAd() {
        if (admobFullAd.isLoaded()) {
            admobFullAd.show();
        }
    }

    public void showAdmobBackupFullAd() {
        if (admobFullAdBackup.isLoaded()) {
            admobFullAdBackup.show();
        }
    }

    /**
     * Back opens HomeActivity without finishing this activity, so it stays on the back stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(SaveActivity.this, HomeActivity.class));
    }

    /**
     * Shows at most one full-screen ad per call, in order: primary AdMob, backup AdMob, then
     * Facebook. If none is ready, nothing happens. Exceptions are printed and not rethrown.
     */
    public void showInterstitial() {
        try {
            if (admobFullAd.isLoaded()) {
                showAdmobFullAd();
            } else if (admobFullAdBackup.isLoaded()) {
                showAdmobBackupFullAd();
            } else if (fbAdLoaded) {
                fbInterstitialAd.show();
                // After showing, the flag is cleared and a new Facebook ad is built and requested.
                // onAdLoaded sets the flag again once that ad is ready.
                fbAdLoaded = false;
                fbInterstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.FACEBOOK_FULL_AD));
                fbInterstitialAd.setAdListener(this);
                fbInterstitialAd.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // Hide the assets that the ad does not provide.
        if (nativeAd.getBody() == null) {
            // A missing body or call-to-action is made INVISIBLE and keeps its space, while a
            // missing icon is made GONE and collapses.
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


        // SaveVideoCallback is attached only to ads with video content.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new SaveVideoCallback(SaveActivity.this));
        }
    }
}
