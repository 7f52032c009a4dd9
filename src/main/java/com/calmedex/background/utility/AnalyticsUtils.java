package com.calmedex.background.utility;

import android.content.Context;

import com.calmedex.background.analytics.AnalyticsTracker;

/**
 * Sends screen views to the analytics service (the stand-in in stubs/ here).
 */
public class AnalyticsUtils {
    private AnalyticsTracker tracker;

    private AnalyticsUtils(Context context) {
        tracker = new AnalyticsTracker(context.getApplicationContext());
    }

    public static AnalyticsUtils getAnalyticsUtils(Context context) {
        return new AnalyticsUtils(context);
    }

    public void trackEvent(String screenName) {
        tracker.sendScreenView(screenName);
    }
}
