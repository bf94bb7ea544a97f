/*
 * Inherits onUnifiedNativeAdLoaded unchanged, so a backup ad replaces whatever sits in
 * admobAdPlaceholder exactly as a main ad would.
 */
package com.misavio.lovelockets;

/**
 * Shows HomeActivity's backup AdMob native ad in admobAdPlaceholder, as AdmobNativeLoadedListener
 * does for the main unit; loadAdmobNativeAd has already looked the placeholder up.
 */
class AdmobBackupNativeLoadedListener extends AdmobNativeLoadedListener {
    AdmobBackupNativeLoadedListener(HomeActivity activity) {
        super(activity);
    }
}
