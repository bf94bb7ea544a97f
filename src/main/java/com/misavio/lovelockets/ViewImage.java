/*
 * Shows one saved image full screen, chosen from a path array and an index passed in the launching
 * intent. The share, delete and wallpaper buttons are handled by their own listeners. onCreate
 * sets up a Facebook banner with an AdMob fallback and requests a Facebook interstitial, which
 * this activity shows as soon as it loads. onDestroy releases both Facebook ads.
 */
package com.misavio.lovelockets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ViewImage extends Activity implements  InterstitialAdListener {

	ImageView fullImageView,deleteButton,setButton,shareButton;
	Bitmap bitmap;
	com.google.android.gms.ads.AdView adView;
	com.facebook.ads.AdView fbBannerAd;
	private InterstitialAd fbInterstitial;
	
	/**
	 * Static, so one value is shared by every ViewImage instance.
	 */
	static boolean backPressed=false;
	/**
	 * This activity receives the interstitial's callbacks.
	 */
	private void loadInterstitial(){
		fbInterstitial =
				new InterstitialAd(getApplicationContext(),"YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID" );
		fbInterstitial.setAdListener(this);
		fbInterstitial.loadAd();
	}


	@Override public void onInterstitialDisplayed(Ad ad) {
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {


	}

	@Override
	public void onError(Ad ad, AdError adError ) {
	}

	@Override
	public void onAdLoaded(Ad ad) {

		// Shows the interstitial the moment loading completes. onError does nothing, so a failed
		// load simply shows no ad.
		fbInterstitial.show();

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override public void onLoggingImpression(Ad ad) {

	}

	@Override
	public void onBackPressed()
	{
		// Cleared before the default back handling finishes the activity.
		backPressed=false;

		super.onBackPressed();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.view_image);

			try {

				// Any exception while building or loading the Facebook banner switches to the
				// layout's AdMob banner in the catch below.
				fbBannerAd = new com.facebook.ads.AdView(ViewImage.this, getResources().getString(R.string.FACEBOOK_BANER_AD), AdSize.BANNER_HEIGHT_50);
				RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adview);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adContainer.addView(fbBannerAd, params);
				fbBannerAd.setAdListener(new ViewImageBannerAdListener(this));

				fbBannerAd.loadAd();

			}
			catch (Exception ex){
				ex.printStackTrace();
				try {

					adView = (AdView) findViewById(R.id.adView);
					AdRequest adRequest2 = new AdRequest.Builder().build();
					adView.loadAd(adRequest2);
				}
				catch (Exception e){
					e.printStackTrace();
				}

			}
			try{
				loadInterstitial();

			}
			catch (Exception ex){

			}

			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			// A launch without extras makes bundle null, so the outer catch skips everything
			// below, including the buttons and the image. A missing position reads as 0.
			final int position = bundle.getInt("position");
			final String[] imagePaths = intent.getStringArrayExtra("filepath");
			try {
				fullImageView=(ImageView)findViewById(R.id.full_image_view);
				shareButton=(ImageView)findViewById(R.id.sharebutton);

				// The share and delete listeners get the same paths and index as the image decoded
				// below.
				shareButton.setOnClickListener(new ViewShareClickListener(this,imagePaths,position));
			}
			catch (Exception ex){

			}
			try {
				deleteButton=(ImageView)findViewById(R.id.deletebutton);

				deleteButton.setOnClickListener(new DeleteImageClickListener(this,imagePaths,position));
			}
			catch (Exception exc){

			}
			try {
				setButton=(ImageView)findViewById(R.id.setbutton);

				// The wallpaper listener receives only the activity.
				setButton.setOnClickListener(new WallpaperClickListener(this));
			}
			catch (Exception exc){

			}

			// Decoded at full size. A file that does not decode, or does not fit in memory, leaves a
			// blank view.
			bitmap = BitmapFactory.decodeFile(imagePaths[position]);
			fullImageView.setImageBitmap(bitmap);
		}
		catch (Exception | OutOfMemoryError ex){

		}

	}
	/**
	 * Released here so the interstitial and the banner do not outlive this activity.
	 */
	@Override
	public void onDestroy() {
		if (fbInterstitial != null) {
			fbInterstitial.destroy();
		}
		if (fbBannerAd != null) {
			fbBannerAd.destroy();
		}

		super.onDestroy();
	}

}
