/*
 * Overrides no callback, so every event of the backup native unit falls to the SDK AdListener
 * defaults; the stored activity is never read.
 */
package com.misavio.lovelockets;

/**
 * Listener of NativeFullScreenNew's backup native unit, the end of the fallback chain.
 */
class BackupNativeAdListener extends com.google.android.gms.ads.AdListener {
    final NativeFullScreenNew activity;

    BackupNativeAdListener(NativeFullScreenNew activity) {
        this.activity = activity;
    }
}
