/*
 * Holds shared constants: contact details and feedback texts, a site cache size, and the bundle
 * keys that carry a page title, URL, message and push flag between components.
 */
package com.calmedex.background.data.constant;

public class AppConstant {

    /**
     * Holds a single space character, not a zero-length string.
     */
    public static final String EMPTY = " ";


    public static final String EMAIL_ADDRESS = "feedback@app.example";
    public static final String SMS_NUMBER = "+123456789";
    public static final String CALL_NUMBER = "911";


    public static final String EMAIL_SUBJECT = "Feedback";
    public static final String EMAIL_BODY = "Send your feedback to improve our service...";
    public static final String SMS_TEXT = "Send your feedback to improve our service...";

    /**
     * Works out to 10 × 1024 × 1024 = 10,485,760 bytes, or 10 MiB.
     */
    public static final long SITE_CACHE_SIZE = 1024 * 1024 * 10;


    public static final String BUNDLE_KEY_TITLE = "title";
    public static final String BUNDLE_KEY_URL = "url";
    public static final String BUNDLE_KEY_MESSAGE = "message";
    public static final String BUNDLE_FROM_PUSH = "from_push";
}
