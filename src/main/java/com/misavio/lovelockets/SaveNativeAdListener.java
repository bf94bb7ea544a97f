/*
 * Handles SaveActivity's Facebook native ad. On an error, it loads the activity's AdMob banner
 * instead. On a successful load, it shows the ad container and fills the activity's native ad
 * layout with the advertiser name, the call-to-action text and an AdChoices view. It then
 * registers the icon, the media view and the button for clicks. Every view it touches is a
 * SaveActivity field, so those fields must be set before the ad loads.
 */
package com.misavio.lovelockets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

class SaveNativeAdListener implements NativeAdListener {
    private final SaveActivity activity;
    SaveNativeAdListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        try {
            AdRequest adRequest2 = new AdRequest.Builder().build();
            // Failures of this fallback request are only printed, which leaves the screen without
            // an ad.
            activity.bannerAdView.loadAd(adRequest2);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.fbAdContainer.setVisibility(View.VISIBLE);
        try{

            activity.fbAdLayout.setVisibility(View.VISIBLE);
        }
        catch (Exception ex){
            ex.printStackTrace();
            // If the layout cannot be shown, the ad is unregistered from its views. The population
            // below still runs afterwards.
            activity.fbNativeAd.unregisterView();
        }
        ImageView nativeAdIcon = (ImageView) activity.nativeAdLayout.findViewById(R.id.native_ad_icon);

        TextView nativeAdTitle = (TextView) activity.nativeAdLayout.findViewById(R.id.native_ad_title);

        MediaView nativeAdMedia = (MediaView) activity.nativeAdLayout.findViewById(R.id.native_ad_media);

        Button nativeAdCallToAction = (Button) activity.nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

        //set the advertiser name and the call-to-action text
        nativeAdTitle.setText(activity.fbNativeAd.getAdvertiserName());
        nativeAdCallToAction.setText(activity.fbNativeAd.getAdCallToAction());
        // The returned icon is discarded. The icon view is passed to registerViewForInteraction
        // below instead.
        activity.fbNativeAd.getAdIcon();

        LinearLayout adChoicesContainer = (LinearLayout) activity.nativeAdLayout.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity.getApplicationContext(), activity.fbNativeAd, true);
        adChoicesContainer.addView(adChoicesView);
        //register the icon, media view and button as clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        // The media and icon views are handed to the SDK to display the ad's media and icon.
        // Clicks are tracked on the three views in the list.
        activity.fbNativeAd.registerViewForInteraction(activity.nativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override public void onAdClicked(Ad ad) {

    }

    @Override public void onLoggingImpression(Ad ad) {
    }

    @Override public void onMediaDownloaded(Ad ad) {
    }
}
