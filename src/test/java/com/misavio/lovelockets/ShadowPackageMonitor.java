/*
 * A Robolectric shadow that swaps PackageMonitor's register and unregister for empty bodies, so
 * test code that builds a package monitor runs without setting up any package-manager callback.
 */
package com.misavio.lovelockets;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import com.android.internal.content.PackageMonitor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric serves no IPackageManager.registerPackageMonitorCallback, which ShareActionProvider reaches. */
@Implements(value = PackageMonitor.class, isInAndroidSdk = false)
public class ShadowPackageMonitor {
    @Implementation
    protected void register(Context context, UserHandle user, Handler handler) {
    }

    /**
     * This is kept empty to match register, because no registration ever took place that would
     * need undoing.
     */
    @Implementation
    protected void unregister() {
    }
}
