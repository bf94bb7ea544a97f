// Stand-in for the Facebook Audience Network SDK (no ad network here; never fills).
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdChoicesView extends LinearLayout {
    /**
     * The ad and the expandable flag are ignored, so no AdChoices icon appears, unlike the SDK
     * view, which shows one for the given ad.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) { super(context); }
}
