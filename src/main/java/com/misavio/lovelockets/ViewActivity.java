/*
 * Lists the images saved in the Love Lockets folder on external storage as a grid, and a tap opens
 * one through ViewGridItemClickListener. onCreate requests a Facebook interstitial and a main
 * AdMob interstitial watched by ViewFullAdListener. It also sets up a Facebook banner with an
 * AdMob banner as a fallback, then builds the path array that ImageGridAdapter decodes.
 * showInterstitial tries the main AdMob ad, then the backup ad, then the Facebook ad, with
 * fullAdLoaded tracking whether the Facebook ad is ready. onDestroy releases the Facebook ads. The
 * options menu offers a share intent and two web links.
 */
package com.misavio.lovelockets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ShareActionProvider;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class ViewActivity extends Activity  implements  InterstitialAdListener {
	GridView gridView;
	ImageGridAdapter gridAdapter;
	/**
	 * Absolute paths of every entry in saveDir, in listFiles order. It is null when the folder is
	 * unavailable.
	 */
	String[] imagePaths;
	File saveDir;
	private File[] imageFiles;


	com.facebook.ads.AdView fbBannerAd;

	private InterstitialAd fbInterstitial;

	com.google.android.gms.ads.InterstitialAd adMobFullAd;
	com.google.android.gms.ads.InterstitialAd adMobBackupFullAd;
	/**
	 * Set by the Facebook interstitial callbacks below, cleared when a shown ad is replaced.
	 * showInterstitial checks it last, after both AdMob ads.
	 */
	boolean fullAdLoaded=false;
	AdView adView;
	private ShareActionProvider shareProvider;
	/**
	 * Builds a plain-text send intent with a subject and a download link. The setup sits inside a
	 * try, but the intent is returned either way.
	 */
	private Intent createShareIntent() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		try {
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Love Lockets App");
			shareIntent.putExtra(Intent.EXTRA_TEXT, "Please Download Love Lockets App from Google Play: https://play.google.com/store/apps/details?id=com.misavio.lovelockets");

		}
		catch (Exception ex){

		}
		return shareIntent;
	}

	/**
	 * Replaces fbInterstitial with a new ad for the FACEBOOK_FULL_AD placement. This activity
	 * receives the ad's callbacks, which update fullAdLoaded.
	 */
	private void loadFbInterstitial(){
		fbInterstitial = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.FACEBOOK_FULL_AD));
		fbInterstitial.setAdListener(this);
		fbInterstitial.loadAd();

	}
	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	@Override
	public void onAdLoaded(Ad ad ) {
		fullAdLoaded=true;
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		// A failed load keeps the Facebook ad out of showInterstitial's choices until a later
		// request succeeds.
		fullAdLoaded=false;

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	@Override
	public void onBackPressed() {
		// The default handling finishes this activity, and then HomeActivity is started
		// explicitly.
		super.onBackPressed();
		Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
		startActivity(intent);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Each setup step has its own try, so one failure leaves a partly built screen. The outer
		// catch swallows anything that escapes.
		try {
			super.onCreate(savedInstanceState);
			try {
				setContentView(R.layout.gridview_main);

			} catch (Exception e) {

			}
			try{
				loadFbInterstitial();
				
			}
			catch (Exception ex){
				
			}



			try {


				// Both interstitials exist before the unit id is set, so a failure in setAdUnitId
				// or loadAd still leaves objects for showInterstitial to query.
				adMobFullAd = new com.google.android.gms.ads.InterstitialAd(this);
				adMobBackupFullAd = new com.google.android.gms.ads.InterstitialAd(this);
				adMobFullAd.setAdUnitId(getResources().getString(R.string.ADMOB_FULLAD_ID));
				AdRequest adRequest = new AdRequest.Builder().build();
				adMobFullAd.loadAd(adRequest);



			} catch (Exception e) {

			}
			// ViewFullAdListener receives this ad's callbacks. It is attached after loadAd has
			// already been called.
			adMobFullAd.setAdListener(new ViewFullAdListener(ViewActivity.this));

			try {


				// The Facebook banner is added bottom-aligned in the adview container. Any
				// exception in this block switches to the layout's AdMob banner.
				fbBannerAd = new com.facebook.ads.AdView(ViewActivity.this, getResources().getString(R.string.FACEBOOK_BANER_AD), AdSize.BANNER_HEIGHT_50);

				RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adview);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adContainer.addView(fbBannerAd, params);
				fbBannerAd.setAdListener(new ViewBannerAdListener(ViewActivity.this));

				fbBannerAd.loadAd();

			}
			catch (Exception ex){
				ex.printStackTrace();
				// The AdMob banner is only requested when the Facebook banner setup threw.
				try {

					adView = (AdView) findViewById(R.id.adView);
					AdRequest adRequest2 = new AdRequest.Builder().build();
					adView.loadAd(adRequest2);
				}
				catch (Exception e){
					e.printStackTrace();
				}

			}




			try {
				// Both calls share one try, so a missing action bar skips them without stopping
				// onCreate.
				getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#e400ff")));
				getActionBar().setHomeButtonEnabled(true);
			}
			catch (Exception ed){

			}
			// checking whether device has sdcard installed on it or not
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// saveDir stays null on this path, so the grid gets a null path array and shows
				// nothing.
				Toast.makeText(this, "Error! No SDCARD Found!",Toast.LENGTH_LONG)
						.show();
			} else {
				// locating Love Lockets folder
				saveDir = new File(
						Environment.getExternalStorageDirectory()
								+ File.separator + "Love Lockets");
				// creating the folder if it does not exist
				saveDir.mkdirs();

			}

			// if saving directory is a valid folder
			if (saveDir != null && saveDir.isDirectory()) {
				// getting the list of saved images
				imageFiles = saveDir.listFiles();
				// Sized to the folder's entry count. listFiles returns null on an I/O error, which
				// throws here into the outer catch and skips the grid setup.
				imagePaths = new String[imageFiles.length];

				// running the for loop on available saved images
				for (int i = 0; i < imageFiles.length; i++) {
					imagePaths[i] = imageFiles[i].getAbsolutePath();
				}
			}
			gridView = (GridView) findViewById(R.id.gridview);
			// If storage is not mounted or the folder is not a directory, imagePaths stays null and
			// the adapter reports zero items.
			gridAdapter = new ImageGridAdapter(this, imagePaths);
			gridView.setAdapter(gridAdapter);

			gridView.setOnItemClickListener(new ViewGridItemClickListener(this));
		}
		catch (Exception ex){

		}

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflates menushare and attaches the share item to the intent from createShareIntent.
		// Returning true makes the menu show.
		this.getMenuInflater().inflate(R.menu.menushare, menu);
		MenuItem shareItem = menu.findItem(R.id.menu_share);
		shareProvider = (ShareActionProvider) shareItem.getActionProvider();
		shareProvider.setShareIntent(this.createShareIntent());
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id=item.getItemId();
		// likeus and aboutus each open a web page, and a failure such as having no handler is
		// ignored. Any other item goes to the default handling.
		switch (id) {
			case R.id.likeus:
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://www.facebook.com/ExampleStudio")));
					startActivity(intent);
				} catch (Exception ex) {

				}

				return true;
			case R.id.aboutus:
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://www.example-studio.example")));
					startActivity(intent);
				} catch (Exception ex) {

				}

				return true;

		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Shows at most one interstitial, in priority order: main AdMob, backup AdMob, then Facebook.
	 * Only the Facebook branch requests a replacement afterwards.
	 */
	public void showInterstitial()
	{
		try {

			if(adMobFullAd.isLoaded())
			{
				showAdMobFull();

			}
			else if(adMobBackupFullAd.isLoaded()){
				showAdMobBackup();
			}
			else if(fullAdLoaded==true){
				fbInterstitial.show();
				// The flag is cleared and a new ad is requested at once. A second call before the
				// new load finishes therefore falls through and shows nothing.
				fullAdLoaded=false;
				fbInterstitial = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.FACEBOOK_FULL_AD));
				fbInterstitial.setAdListener(this);
				fbInterstitial.loadAd();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}



	/**
	 * Re-checks isLoaded, so a direct call only shows a ready ad and otherwise does nothing.
	 */
	public void showAdMobFull(){
		if(adMobFullAd.isLoaded())
		{
			adMobFullAd.show();
		}
	}
	/**
	 * Applies the same readiness guard to the backup interstitial.
	 */
	public void showAdMobBackup(){
		if(adMobBackupFullAd.isLoaded())
		{
			adMobBackupFullAd.show();
		}
	}

	/**
	 * Released here so the Facebook interstitial and banner do not outlive this activity.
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
