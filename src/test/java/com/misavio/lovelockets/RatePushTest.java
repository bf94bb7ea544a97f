/*
 * Exercises the rating screen and the push message service. rate() sets the star count and presses
 * a button; the tests then read shared preferences, toasts and the started activity. push() feeds
 * a built message straight into the messaging service's receive method and returns the
 * notification manager so posted notifications can be read. For the image case, a local HTTP
 * server serves a real PNG, so the picture download happens during message handling.
 */
package com.misavio.lovelockets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.widget.RatingBar;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The rating screen and push message notifications. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RatePushTest {
    /**
     * Builds the screen, sets the stars, and presses the given button.
     */
    private RateActivity rate(float stars, int button) {
        RateActivity a = Robolectric.buildActivity(RateActivity.class).setup().get();
        ((RatingBar) a.findViewById(R.id.ratingBar)).setRating(stars);
        a.findViewById(button).performClick();
        return a;
    }

    private void assertHome(RateActivity a) {
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateFiveOpensStoreAndStoresRated() {
        RateActivity a = rate(5, R.id.rate_button);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=com.misavio.lovelockets", i.getDataString());
        // Five stars opens the store page and stores is_Rated1 as true and "posi" as 51. That
        // value is above the editor's threshold of 50, so the editor's back button no longer leads
        // to this screen.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("is_Rated1", false));
        assertEquals(51, PreferenceManager.getDefaultSharedPreferences(a).getInt("posi", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateFiveWithNoStoreAppStillStoresRatedAndCloses() {
        // With activity checks on, starting an intent that nothing resolves throws. The screen
        // must still store the rating and close.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        RateActivity a = rate(5, R.id.rate_button);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("is_Rated1", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateBelowFiveThanksAndGoesHome() {
        RateActivity a = rate(3, R.id.rate_button);
        // Three stars stores 2 under "posi", thanks the user with a toast and goes home.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(a).getInt("posi", 0));
        assertEquals("Thank you for your feedback.We will look into this.", ShadowToast.getTextOfLatestToast());
        assertHome(a);
    }

    @Test
    public void rateZeroAsksForRatingAndBackStays() {
        RateActivity a = rate(0, R.id.rate_button);
        // With no stars, the screen only asks for a rating, and back does not close it.
        assertEquals("Please select rating", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onBackPressed();
        assertFalse(a.isFinishing());
    }

    @Test
    public void closeGoesHome() {
        // Close goes home whatever the rating.
        assertHome(rate(0, R.id.close_rate));
    }

    private NotificationManager push(Map<String, String> data) {
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com").setData(data).build());
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Map<String, String> data(String fb, String os) {
        Map<String, String> m = new HashMap<>();
        // A null flag leaves its key out of the map entirely.
        if (fb != null) m.put("isFireBase", fb);
        if (os != null) m.put("isOneSignal", os);
        m.put("title", "T");
        m.put("message", "M");
        m.put("Url", "http://u");
        return m;
    }

    @Test
    public void pushPostsNotificationOpeningHome() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] body = png.toByteArray();
        // Port 0 lets the system choose a free port, so the image URL is built from the address
        // the server actually got.
        HttpServer srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        srv.createContext("/p.png", x -> {
            x.sendResponseHeaders(200, body.length);
            try (OutputStream o = x.getResponseBody()) { o.write(body); }
        });
        srv.start();
        Notification n;
        String img = "http://127.0.0.1:" + srv.getAddress().getPort() + "/p.png";
        try {
            Map<String, String> m = data("True", "False");
            m.put("image", img);
            // The notification is read before the server stops, so the image must be downloaded
            // while the message is being handled; the finally block stops the server even if this
            // fails.
            n = shadowOf(push(m)).getNotification(0);
        } finally {
            srv.stop(0);
        }
        assertEquals("T", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("M", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Bitmap pic = (Bitmap) n.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(7, pic.getWidth());
        assertEquals(5, pic.getHeight());
        // Tapping opens home with the message and image, and the data's "Url" arrives as the "url"
        // extra.
        Intent i = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("M", i.getStringExtra("message"));
        assertEquals(img, i.getStringExtra("image"));
        assertEquals("http://u", i.getStringExtra("url"));
    }

    @Test
    public void otherDataPostsNothing() {
        // A notification is posted only when isFireBase is "True" and isOneSignal is "False"; both
        // false, both true, or a missing isFireBase posts nothing.
        for (Map<String, String> m : new Map[] {data("False", "False"), data("True", "True"), data(null, "False")})
            assertTrue(shadowOf(push(m)).getAllNotifications().isEmpty());
    }
}
