/*
 * Robolectric unit tests for the app's ad fallback chains. Activities are built through their full
 * lifecycle, then their interstitial fields are swapped for Rec recorders, so listeners built
 * afterwards act on fakes whose counters can be checked. Native-ad tests feed hand-made
 * UnifiedNativeAd objects to the loaded listeners and inspect the placeholder. Banner tests check
 * the Facebook banner's placement and the AdMob fallback view.
 */
package com.misavio.lovelockets;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Interstitials, native ads, banners and SampleApplication's full-screen ad. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * Recorder that stands in for a real interstitial. isLoaded reports the loaded flag, and show
     * and loadAd only bump shown and loads. The unit id and listener are kept in unit and l, so
     * tests can inspect them or fire callbacks on l.
     */
    static class Rec extends InterstitialAd {
        boolean loaded; int shown, loads; String unit; AdListener l;
        Rec() { super(RuntimeEnvironment.getApplication()); }
        @Override public boolean isLoaded() { return loaded; }
        @Override public void show() { shown++; }
        @Override public void loadAd(AdRequest r) { loads++; }
        @Override public void setAdUnitId(String s) { unit = s; }
        @Override public void setAdListener(AdListener a) { l = a; }
    }

    /**
     * setup() drives create, start, resume and visibility, so views and listeners exist before the
     * activity is returned.
     */
    static <T extends Activity> T build(Class<T> c, Intent i) { return Robolectric.buildActivity(c, i).setup().get(); }

    /**
     * Fake native ad with headline h and body b. A null body also nulls the call-to-action and
     * icon, which drives the missing-asset branches. A non-null body yields "Install" and a
     * ColorDrawable icon.
     */
    static UnifiedNativeAd ad(String h, String b) {
        return new UnifiedNativeAd() {
            public String getHeadline() { return h; }
            public String getBody() { return b; }
            public String getCallToAction() { return b == null ? null : "Install"; }
            public NativeAd.Image getIcon() {
                return b == null ? null : new NativeAd.Image() { public Drawable getDrawable() { return new ColorDrawable(0xffff0000); } };
            }
            public VideoController getVideoController() { return new VideoController(); }
        };
    }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * Checks that a placeholder frame is visible and holds exactly one UnifiedNativeAdView showing
     * the given headline, then returns that view for more checks.
     */
    static UnifiedNativeAdView filled(View frame, String headline) {
        FrameLayout f = (FrameLayout) frame;
        assertEquals(VISIBLE, f.getVisibility());
        assertEquals(1, f.getChildCount());
        UnifiedNativeAdView v = (UnifiedNativeAdView) f.getChildAt(0);
        assertEquals(headline, text(v, R.id.ad_headline));
        return v;
    }

    /**
     * Shared interstitial scenario. A main failure with code 3 must give the backup the backup
     * unit id and one load, and closing the main ad must load the main once. retry says whether
     * the listener attached one to the backup; if so, firing its failure must bring b.loads from 1
     * to 2.
     */
    static void fails(Activity a, AdListener main, Rec m, Rec b, boolean retry) {
        main.onAdFailedToLoad(3);
        assertEquals(a.getString(R.string.ADMOB_FULLAD_BACKUP_ID), b.unit);
        assertEquals(1, b.loads);
        main.onAdClosed();
        assertEquals(1, m.loads);
        assertEquals(retry, b.l != null);
        if (retry) { b.l.onAdFailedToLoad(3); assertEquals(2, b.loads); }
    }

    /**
     * Asserts that the Facebook banner sits directly inside R.id.adview and has
     * ALIGN_PARENT_BOTTOM set to TRUE.
     */
    static void bottom(Activity a, View fb) {
        assertSame(a.findViewById(R.id.adview), fb.getParent());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) fb.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test public void homePhotoShowsMainInterstitialElseBackup() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity h = build(HomeActivity.class, null);
        Rec m = new Rec(), b = new Rec();
        m.loaded = b.loaded = true;
        h.admobInterstitial = m; h.admobInterstitialBackup = b;
        View photo = h.findViewById(R.id.photo);
        // With both loaded, the main wins: main 1, backup 0. Once main reports not loaded, the
        // next click shows the backup, so main stays 1 and backup becomes 1.
        photo.performClick();
        assertEquals(1, m.shown); assertEquals(0, b.shown);
        m.loaded = false;
        photo.performClick();
        assertEquals(1, m.shown); assertEquals(1, b.shown);
    }

    /**
     * Runs the same failure-and-close scenario on six screens. The home, select-photo and save
     * screens attach a retry listener to the backup; the editor, gallery and exit screens do not.
     * A fresh Rec pair per screen keeps the exact counts in fails valid.
     */
    @Test public void mainFailureLoadsBackupUnitAndClosedAdReloadsOnEveryScreen() {
        Rec m = new Rec(), b = new Rec();
        HomeActivity h = build(HomeActivity.class, null);
        h.admobInterstitial = m; h.admobInterstitialBackup = b;
        fails(h, new HomeAdListener(h), m, b, true);
        SelectphotoActivity s = build(SelectphotoActivity.class, null);
        s.admobFullAd = m = new Rec(); s.admobFullAdBackup = b = new Rec();
        fails(s, new SelectAdListener(s), m, b, true);
        MainActivity e = build(MainActivity.class, new Intent().putExtra("pos", 0));
        e.admobInterstitial = m = new Rec(); e.admobInterstitialBackup = b = new Rec();
        fails(e, new AdmobAdListener(e), m, b, false);
        SaveActivity v = build(SaveActivity.class, new Intent().putExtra("ss", "/none.jpg"));
        v.admobFullAd = m = new Rec(); v.admobFullAdBackup = b = new Rec();
        fails(v, new SaveFullAdListener(v), m, b, true);
        ViewActivity g = build(ViewActivity.class, null);
        g.adMobFullAd = m = new Rec(); g.adMobBackupFullAd = b = new Rec();
        fails(g, new ViewFullAdListener(g), m, b, false);
        NativeFullScreenNew x = build(NativeFullScreenNew.class, null);
        x.fullScreenAd = m = new Rec(); x.backupFullScreenAd = b = new Rec();
        fails(x, new FullScreenAdListener(x), m, b, false);
    }

    /**
     * Walks HomeActivity's native chain. A Facebook load with a null Ad works because the listener
     * reads fbNativeAd, and it adds one AdChoices child. A Facebook error sets admobAdPlaceholder
     * to fl_adplaceholder, and the main AdMob ad then fills headline, body, call-to-action and
     * icon.
     */
    @Test public void homeNativeFacebookThenAdmobThenBanner() {
        HomeActivity h = build(HomeActivity.class, null);
        new FacebookNativeAdListener(h).onAdLoaded(null);
        assertEquals(1, ((ViewGroup) h.fbNativeAdView.findViewById(R.id.ad_choices_container)).getChildCount());
        assertSame(h.findViewById(R.id.native_fb_container), h.fbNativeAdView.getParent());
        new FacebookNativeAdListener(h).onError(null, null);
        assertSame(h.findViewById(R.id.fl_adplaceholder), h.admobAdPlaceholder);
        new AdmobNativeLoadedListener(h).onUnifiedNativeAdLoaded(ad("Hi", "Body"));
        UnifiedNativeAdView v = filled(h.admobAdPlaceholder, "Hi");
        assertEquals("Body", text(v, R.id.ad_body));
        assertEquals("Install", text(v, R.id.ad_call_to_action));
        assertTrue(((ImageView) v.findViewById(R.id.ad_app_icon)).getDrawable() instanceof ColorDrawable);
        // A backup ad without a body replaces the main view, since filled still sees one child.
        // Body and call-to-action turn INVISIBLE and the icon GONE, and the backup's failure then
        // falls to the R.id.adView banner.
        new AdmobBackupNativeLoadedListener(h).onUnifiedNativeAdLoaded(ad("Lo", null));
        v = filled(h.admobAdPlaceholder, "Lo");
        assertEquals(INVISIBLE, v.findViewById(R.id.ad_body).getVisibility());
        assertEquals(INVISIBLE, v.findViewById(R.id.ad_call_to_action).getVisibility());
        assertEquals(GONE, v.findViewById(R.id.ad_app_icon).getVisibility());
        new AdmobBackupNativeFailedListener(h).onAdFailedToLoad(3);
        assertSame(h.findViewById(R.id.adView), h.admobBanner);
    }

    /**
     * SaveActivity is built with "ss" set to /none.jpg. Its native listeners must fill
     * fl_adplaceholder, or, after SaveSecondAdListener fails, place the Facebook native layout and
     * assign the banner.
     */
    @Test public void savedAndExitPageNativeAdsFillOrFallBack() {
        SaveActivity s = build(SaveActivity.class, new Intent().putExtra("ss", "/none.jpg"));
        new SaveUnifiedAdListener(s).onUnifiedNativeAdLoaded(ad("Sv", "B"));
        filled(s.findViewById(R.id.fl_adplaceholder), "Sv");
        new SaveSecondAdListener(s).onAdFailedToLoad(3);
        assertSame(s.findViewById(R.id.native_fb_container), s.nativeAdLayout.getParent());
        assertNotNull(s.nativeAdLayout.findViewById(R.id.ad_choices_container));
        assertSame(s.findViewById(R.id.adView), s.bannerAdView);
        int[] n = {0};
        // bannerAdView is swapped for an AdView that only counts loadAd, which proves
        // SaveNativeAdListener.onError requests exactly one banner load.
        s.bannerAdView = new AdView(s) { @Override public void loadAd(AdRequest r) { n[0]++; } };
        new SaveNativeAdListener(s).onError(null, null);
        assertEquals(1, n[0]);
        NativeFullScreenNew e = build(NativeFullScreenNew.class, null);
        // On the exit screen the main native failure fires first. The loaded listeners must still
        // fill fl_adplaceholder, and a backup ad without a body must hide the icon.
        new NativeAdFailedListener(e).onAdFailedToLoad(3);
        new NativeAdLoadedListener(e).onUnifiedNativeAdLoaded(ad("Ex", "B"));
        filled(e.findViewById(R.id.fl_adplaceholder), "Ex");
        new BackupNativeAdLoadedListener(e).onUnifiedNativeAdLoaded(ad("Bk", null));
        assertEquals(GONE, filled(e.findViewById(R.id.fl_adplaceholder), "Bk").findViewById(R.id.ad_app_icon).getVisibility());
    }

    /**
     * For the editor, gallery and single-image screens, the Facebook banner is bottom-aligned in
     * R.id.adview. Its error stores R.id.adView, a different id, as the AdMob fallback.
     */
    @Test public void facebookBannerAtBottomAndAdmobBannerOnError() {
        MainActivity m = build(MainActivity.class, new Intent().putExtra("pos", 0));
        bottom(m, m.fbBanner);
        new FacebookBannerAdListener(m).onError(null, null);
        assertSame(m.findViewById(R.id.adView), m.admobFallbackBanner);
        ViewActivity v = build(ViewActivity.class, null);
        bottom(v, v.fbBannerAd);
        new ViewBannerAdListener(v).onError(null, null);
        assertSame(v.findViewById(R.id.adView), v.adView);
        ViewImage i = build(ViewImage.class, new Intent().putExtra("position", 0).putExtra("filepath", new String[]{"/x.jpg"}));
        bottom(i, i.fbBannerAd);
        new ViewImageBannerAdListener(i).onError(null, null);
        assertSame(i.findViewById(R.id.adView), i.adView);
    }

    /**
     * Under Robolectric the application object is SampleApplication. loadFullScreenAd must store
     * the ADMOB_FULLAD_ID unit id, read back by reflection from the private adUnitId field, and
     * the ad must not report loaded yet. With a Rec swapped in, a request loads once,
     * isFullScreenAdLoaded follows the loaded flag, and show shows once.
     */
    @Test public void sampleApplicationFullScreenAd() throws Exception {
        SampleApplication app = (SampleApplication) RuntimeEnvironment.getApplication();
        app.loadFullScreenAd();
        Field f = InterstitialAd.class.getDeclaredField("adUnitId");
        f.setAccessible(true);
        assertEquals(app.getString(R.string.ADMOB_FULLAD_ID), f.get(app.fullScreenAd));
        assertFalse(app.isFullScreenAdLoaded());
        Rec r = new Rec();
        app.fullScreenAd = r;
        app.requestFullScreenAd();
        assertEquals(1, r.loads);
        r.loaded = true;
        assertTrue(app.isFullScreenAdLoaded());
        app.showFullScreenAd();
        assertEquals(1, r.shown);
    }
}
