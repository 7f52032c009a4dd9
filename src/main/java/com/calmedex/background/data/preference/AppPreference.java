package com.calmedex.background.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings, kept in the shared preferences file PrefKey.APP_PREF_NAME.
 */
public class AppPreference {
    private SharedPreferences mPreferences;

    private AppPreference(Context context) {
        mPreferences = context.getSharedPreferences(PrefKey.APP_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static AppPreference getInstance(Context context) {
        return new AppPreference(context);
    }

    // Notifications are on until the user turns them off
    public boolean isNotificationOn() {
        return mPreferences.getBoolean(PrefKey.NOTIFICATION, true);
    }

    public void setNotificationOn(boolean isOn) {
        mPreferences.edit().putBoolean(PrefKey.NOTIFICATION, isOn).apply();
    }
}
