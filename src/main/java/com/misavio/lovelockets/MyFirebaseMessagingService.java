/*
 * Turns incoming Firebase Cloud Messaging data messages into a system notification.
 * onMessageReceived logs the message, pulls the keyed fields out of the data map, and downloads
 * the image with getBitmapFromUrl on the calling thread. It calls showNotification only when
 * isFireBase is "True" and isOneSignal is "False". Tapping the notification opens HomeActivity,
 * with the message fields carried as extras.
 */
package com.misavio.lovelockets;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    Bitmap notificationImage;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("FirebaseMessageService", "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d("FirebaseMessageService", "Message data payload: " + remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            Log.d("FirebaseMessageService", "Message Notification Body: " + remoteMessage.getNotification().getBody());

        }


        // Every value comes from the data payload, not from the notification block, and a missing
        // key yields null.
        String message = remoteMessage.getData().get("message");
        String image = remoteMessage.getData().get("image");
        String anotherActivity = remoteMessage.getData().get("AnotherActivity");
        String isFireBase = remoteMessage.getData().get("isFireBase");
        String isOneSignal = remoteMessage.getData().get("isOneSignal");
        String appPackageName = remoteMessage.getData().get("package_name");
        String isWeb = remoteMessage.getData().get("isWeb");
        String url = remoteMessage.getData().get("Url");
        String title = remoteMessage.getData().get("title");

        // The download happens before the flags are checked, so it runs even for messages that
        // will not be shown.
        notificationImage = getBitmapFromUrl(image);

        try {
            // The strings are compared exactly, so "true" does not match. If either key is absent,
            // equals is called on null, the exception lands in the empty catch, and nothing is
            // shown.
            if (isFireBase.equals("True")&& isOneSignal.equals("False")) {
                showNotification(message, notificationImage, anotherActivity, image, appPackageName, title, isWeb, url);
            }

        } catch (Exception e) {
        }
    }


    /**
     * Returns the decoded bitmap, or null when the URL is null or malformed, when the connection
     * fails, or when any other exception occurs; decodeStream itself also yields null for data it
     * cannot decode. Try-with-resources closes the stream, and the finally block disconnects the
     * connection whether or not decoding succeeds.
     */
    public Bitmap getBitmapFromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                }
            } finally {
                connection.disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }



    private void showNotification(String message, Bitmap image, String anotherActivity,
                                  String imageUrl, String packageName, String title,
                                  String isWeb, String url) {

        Intent i = new Intent(this, HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an existing HomeActivity
        // when the notification is tapped.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("AnotherActivity", anotherActivity);
        i.putExtra("image", imageUrl);
        i.putExtra("message", message);
        i.putExtra("package_name", packageName);
        i.putExtra("isWeb", isWeb);
        i.putExtra("url", url);

        // Request code 0 and notification ID 0 are fixed, so each new message replaces the
        // notification already shown. FLAG_ONE_SHOT lets the pending intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        builder.setLargeIcon(image);
        builder.setSmallIcon(R.drawable.icon);
        builder.setContentText(message);
        builder.setContentTitle(title);
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(image);
        builder.setStyle(style);
        builder.setAutoCancel(true);
        builder.setSound(uri);
        builder.setContentIntent(pendingIntent);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        manager.notify(0, builder.build());

    }


}
