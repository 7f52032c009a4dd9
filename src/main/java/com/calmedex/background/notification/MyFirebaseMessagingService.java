/*
 * Handles incoming Firebase Cloud Messaging messages. A message with a data payload, arriving
 * while the notification preference is on, has its title, message and url entries stored in the
 * local notification database. It is then shown as a system notification. Tapping the notification
 * opens SinglePageActivity with the URL when one is given, and otherwise MainActivity. Messages
 * with no data entries, or arriving while notifications are off, are neither stored nor shown.
 */
package com.calmedex.background.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.calmedex.background.R;
import com.calmedex.background.activity.MainActivity;
import com.calmedex.background.activity.SinglePageActivity;
import com.calmedex.background.data.constant.AppConstant;
import com.calmedex.background.data.preference.AppPreference;
import com.calmedex.background.data.sqlite.NotificationDbController;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            // Any of the three entries may be missing, in which case get returns null and that
            // null is passed on.
            Map<String, String> data = remoteMessage.getData();

            if (AppPreference.getInstance(MyFirebaseMessagingService.this).isNotificationOn()) {

                sendNotification(
                        data.get(AppConstant.BUNDLE_KEY_TITLE),
                        data.get(AppConstant.BUNDLE_KEY_MESSAGE),
                        data.get(AppConstant.BUNDLE_KEY_URL));
            }
        }

    }


    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title   title received in FCM message.
     * @param message FCM message received.
     * @param url     url given for redirect
     */
    private void sendNotification(String title, String message, String url) {

        // The message is stored before the notification is built, null fields included.
        NotificationDbController notificationDbController = new NotificationDbController(this);
        notificationDbController.insertData(title, message, url);


        Intent intent;
        // A null or empty url falls back to MainActivity, and no extras are added in that case.
        if (url != null && !url.isEmpty()) {
            intent = new Intent(this, SinglePageActivity.class);
            intent.putExtra(AppConstant.BUNDLE_KEY_TITLE, title);
            intent.putExtra(AppConstant.BUNDLE_KEY_URL, url);
            // The from_push extra marks that the page was opened from a notification.
            intent.putExtra(AppConstant.BUNDLE_FROM_PUSH, true);
        } else
            intent = new Intent(this, MainActivity.class);

        // If the target activity is already in the task, the activities above it are closed and
        // the intent goes to that instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 together with FLAG_ONE_SHOT means the PendingIntent works for a single
        // tap; FLAG_UPDATE_CURRENT gives it this message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The vibration pattern waits 1000 ms and then vibrates for 1000 ms, and auto-cancel
        // removes the notification once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setVibrate(new long[]{
                        1000, 1000
                })
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The id is always 0, so each new message replaces a notification still showing from an
        // earlier one.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
