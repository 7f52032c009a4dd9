/*
 * Names the app's preferences file and two keys stored in it.
 */
package com.calmedex.background.data.preference;

public class PrefKey {
    public static final String APP_PREF_NAME = "nation_help_desk";
    public static final String FIRST_MARKER = "first";
    public static final String NOTIFICATION = "notification";
}
