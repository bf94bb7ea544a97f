/*
 * Renders HomeActivity's Facebook native ad into fbNativeAdView, or hands over to AdMob when it
 * fails. On load it makes the container and ad layout visible, fills the title and call-to-action
 * from fbNativeAd, adds an AdChoices view, and registers icon, media and button for clicks. The Ad
 * argument is never read, so fbNativeAd must be the ad this listener was attached to.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Facebook native ad for HomeActivity, like SaveNativeAdListener. On failure the AdMob native ad is
 * requested instead.
 */
class FacebookNativeAdListener implements NativeAdListener {
    final HomeActivity activity;

    FacebookNativeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // First fallback step: any Facebook error starts the AdMob native request, whose own
        // failure listeners continue the chain.
        activity.loadAdmobNativeAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // fbNativeContainer is shown before the try. If making fbAdLayout visible throws, the
        // error is printed and fbNativeAd unregistered, but rendering still carries on below.
        activity.fbNativeContainer.setVisibility(View.VISIBLE);
        try {
            activity.fbAdLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.fbNativeAd.unregisterView();
        }
        // All lookups run inside fbNativeAdView, so that layout must already be inflated with
        // these ids, or the setText calls below throw.
        ImageView nativeAdIcon = (ImageView) activity.fbNativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) activity.fbNativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) activity.fbNativeAdView.findViewById(R.id.native_ad_media);
        Button nativeAdCallToAction = (Button) activity.fbNativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(activity.fbNativeAd.getAdvertiserName());
        nativeAdCallToAction.setText(activity.fbNativeAd.getAdCallToAction());
        activity.fbNativeAd.getAdIcon();

        // One AdChoicesView is added per call; AdTest expects exactly one child after a single
        // load.
        LinearLayout adChoicesContainer = (LinearLayout) activity.fbNativeAdView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.addView(new AdChoicesView(activity.getApplicationContext(), activity.fbNativeAd, true));
        // Only icon, media and call-to-action are passed as clickable, so taps on the title do not
        // count as ad clicks. Media and icon are also passed as the ad's media and icon views.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        activity.fbNativeAd.registerViewForInteraction(activity.fbNativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
