/*
 * Covers the launch screen, the home screen's storage permission request and its two
 * permission-gated buttons, the share and link menus, and the exit page reached by pressing back.
 * Helpers start an activity through its full lifecycle and idle the main looper before reading the
 * next started intent, so work the screens post is recorded first. gate() walks one button through
 * being denied, sent to settings, sent back to the start screen, and finally let through once
 * permission is granted.
 */
package com.misavio.lovelockets;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ActivityChooserModel;
import android.widget.ShareActionProvider;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start, Home screen (permission, photo/view gates, menu, back) and the exit page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }
    static Intent next(Activity a) {
        // Idling first lets intents started from posted work reach the queue before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }
    static void opens(Activity a, Class<?> c) {
        assertEquals(c.getName(), next(a).getComponent().getClassName());
    }
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    static AlertDialog dialog(String msg) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(msg, shadowOf(d).getMessage().toString());
        return d;
    }
    /**
     * Without the permission, the button shows a dialog: "positive" opens this app's details page
     * in settings, and "negative" reopens the start screen. Once the permission is granted, the
     * same click goes straight to the target.
     */
    static void gate(HomeActivity h, int id, Class<?> target) {
        h.findViewById(id).performClick();
        dialog("Storage permission must checked").getButton(BUTTON_POSITIVE).performClick();
        Intent i = next(h);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:" + h.getPackageName(), i.getDataString());
        h.findViewById(id).performClick();
        dialog("Storage permission must checked").getButton(BUTTON_NEGATIVE).performClick();
        opens(h, Splash.class);
        grant();
        h.findViewById(id).performClick();
        opens(h, target);
    }
    @Test
    public void startOpensHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SampleApplication);
        Splash s = start(Splash.class);
        opens(s, HomeActivity.class);
        // The start screen opens home and then finishes itself.
        assertTrue(s.isFinishing());
    }
    @Test
    public void homeAsksStorageAndMakesFolder() {
        HomeActivity h = start(HomeActivity.class);
        PermissionsRequest r = shadowOf(h).getLastRequestedPermission();
        // Home requests write access with request code 1 and creates picFolder under the public
        // Pictures directory.
        assertEquals(1, r.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, r.requestedPermissions);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "picFolder").isDirectory());
    }
    @Test
    public void homePhotoGate() {
        HomeActivity h = start(HomeActivity.class);
        boolean[] shown = {false};
        // A stub ad that reports itself as loaded and records the call to show, so the test can
        // confirm the photo button shows the interstitial.
        h.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(h) {
            @Override public boolean isLoaded() { return true; }
            @Override public void show() { shown[0] = true; }
        };
        gate(h, R.id.photo, SelectphotoActivity.class);
        assertTrue(shown[0]);
    }
    @Test
    public void homeViewGate() {
        gate(start(HomeActivity.class), R.id.view, ViewActivity.class);
    }
    /**
     * The share history model is cleared first, so the intent read afterwards must come from the
     * activity just started. The test then checks the share text, which carries a store link, and
     * the two view links behind the about and like menu items.
     */
    static void menu(Class<? extends Activity> c, String about, String like) {
        ActivityChooserModel m = ActivityChooserModel.get(RuntimeEnvironment.getApplication(), ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
        m.setIntent(null);
        Activity a = start(c);
        Intent s = m.getIntent();
        assertEquals(Intent.ACTION_SEND, s.getAction());
        assertEquals("text/plain", s.getType());
        assertTrue(s.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
        shadowOf(a).clickMenuItem(R.id.aboutus);
        Intent i = next(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(about, i.getDataString());
        shadowOf(a).clickMenuItem(R.id.likeus);
        i = next(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(like, i.getDataString());
    }
    @Test
    public void menusShareAboutLike() {
        menu(HomeActivity.class, "http://www.examplestudio.example", "https://www.facebook.com/ExampleStudio");
        menu(ViewActivity.class, "http://www.example-studio.example", "https://www.facebook.com/ExampleStudio");
    }
    static NativeFullScreenNew exit() {
        return start(NativeFullScreenNew.class);
    }
    @Test
    public void backAndExitPage() {
        HomeActivity h = start(HomeActivity.class);
        // Back on home opens the exit page. On the exit page, back asks for confirmation: "Yes"
        // finishes it, and "No" returns home.
        h.onBackPressed();
        opens(h, NativeFullScreenNew.class);
        NativeFullScreenNew e = exit();
        e.onBackPressed();
        dialog("Do you want to exit?").getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(e.isFinishing());
        e = exit();
        e.onBackPressed();
        dialog("Do you want to exit?").getButton(BUTTON_NEGATIVE).performClick();
        opens(e, HomeActivity.class);
        assertTrue(e.isFinishing());
        // Both of these buttons return home and finish the exit page, while button1 only finishes
        // it.
        for (int id : new int[]{R.id.button2, R.id.back_button}) {
            e = exit();
            e.findViewById(id).performClick();
            opens(e, HomeActivity.class);
            assertTrue(e.isFinishing());
        }
        e = exit();
        e.findViewById(R.id.button1).performClick();
        assertTrue(e.isFinishing());
    }
}
