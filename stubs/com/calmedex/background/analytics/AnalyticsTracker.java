package com.calmedex.background.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which no package here provides: it takes each screen view
 * and writes it to the log instead of sending it.
 */
public class AnalyticsTracker {
    private final String appPackage;

    public AnalyticsTracker(Context context) {
        appPackage = context.getPackageName();
    }

    public void sendScreenView(String screenName) {
        Log.i("AnalyticsTracker", appPackage + " screen view: " + screenName);
    }
}
