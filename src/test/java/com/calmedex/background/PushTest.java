package com.calmedex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.calmedex.background.activity.MainActivity;
import com.calmedex.background.activity.SinglePageActivity;
import com.calmedex.background.data.preference.AppPreference;
import com.calmedex.background.data.sqlite.NotificationDbController;
import com.calmedex.background.notification.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    private void receive(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "Hello");
        bundle.putString("message", "World");
        bundle.putString("url", url);
        service.onMessageReceived(new RemoteMessage(bundle));
    }

    private Cursor stored() {
        return new NotificationDbController(service).getReadableDatabase()
                .rawQuery("SELECT title, message, url FROM notifications", null);
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Intent opened() {
        Notification notification = posted().get(0);
        assertEquals(R.drawable.ic_stat_ic_notification, notification.getSmallIcon().getResId());
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    // A push with a url is stored and shown; tapping it opens that page as from a push
    @Test
    public void pushWithUrlIsStoredAndOpensThePage() {
        receive("https://example.com/news/");
        Cursor cursor = stored();
        assertTrue(cursor.moveToFirst());
        assertEquals("Hello|World|https://example.com/news/",
                cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2));

        Intent intent = opened();
        assertEquals(SinglePageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Hello", intent.getStringExtra("title"));
        assertEquals("https://example.com/news/", intent.getStringExtra("url"));
        assertTrue(intent.getBooleanExtra("from_push", false));

        receive("https://example.com/other/");
        assertEquals("https://example.com/other/", opened().getStringExtra("url"));
    }

    // A push without a url opens the main screen
    @Test
    public void pushWithoutUrlOpensMainScreen() {
        receive("");
        assertEquals(MainActivity.class.getName(), opened().getComponent().getClassName());
    }

    // With notifications off nothing is stored or shown
    @Test
    public void pushIsIgnoredWhenNotificationsAreOff() {
        AppPreference.getInstance(service).setNotificationOn(false);
        receive("https://example.com/news/");
        assertEquals(0, stored().getCount());
        assertEquals(0, posted().size());
    }
}
