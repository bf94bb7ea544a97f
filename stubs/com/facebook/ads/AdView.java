// Stand-in for the Facebook Audience Network SDK (no ad network here; never fills).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) { super(context); }
    public void setAdListener(AdListener listener) {}
    /**
     * This method sends no request and never calls the listener, whereas the SDK fetches a banner
     * and reports onAdLoaded or onError.
     */
    public void loadAd() {}
    public void destroy() {}
}
