/*
 * Runs once per process start: initializes Firebase, then subscribes the device to the
 * "webapppush" messaging topic.
 */
package com.calmedex.background.app;

import android.app.Application;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic("webapppush");
        String token = FirebaseInstanceId.getInstance().getToken();
        // Logs only whether a token exists, never its value; getToken returns null until one has
        // been issued.
        Log.d("==", "Refreshed token available: " + (token != null));
    }
}
