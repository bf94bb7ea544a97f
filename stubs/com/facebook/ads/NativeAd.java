// Stand-in for the Facebook Audience Network SDK (no ad network here; never fills).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import java.util.List;

public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {}
    public void setAdListener(NativeAdListener listener) {}
    /**
     * This method fetches nothing and never calls the listener, so the getters below keep
     * returning null, while the SDK fills them after a load.
     */
    public void loadAd() {}
    public void unregisterView() {}
    public String getAdvertiserName() { return null; }
    public String getAdCallToAction() { return null; }
    public Image getAdIcon() { return null; }
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView, List<View> clickableViews) {}

    public static class Image {}
}
