package com.calmedex.background.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.calmedex.background.R;
import com.calmedex.background.utility.AnalyticsUtils;
import com.onesignal.OneSignal;

/**
 * Entry screen that loads site_base_url in the web view.
 */
public class MainActivity extends BaseActivity {
    private Activity mActivity;
    private Context mContext;
    private TextView infoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        // OneSignal is set up above on every onCreate, including when the activity is recreated.
        // In-focus messages are shown as notifications.
        initVar();
        initView();
        initFunctionality();
        initListener();
    }

    // Init the activity all the global variables and components
    private void initVar() {
        mActivity = this;
        mContext = mActivity.getApplicationContext();
    }

    // Initialize the views
    private void initView() {
        setContentView(R.layout.activity_main);
        infoText = findViewById(R.id.info_text);

        // Initialize toolbar
        initToolbar();

        //Initialize Drawer Menu with Arraylist of menu items
        initDrawerMenu(true);
        // Here setMain(true) comes after the views are built, while BottomNavigationActivity sets
        // it in initVar.
        initLoader();
        // Set main is true
        setMain(true);
    }

    // Initialize the functionality
    private void initFunctionality() {
        // Initialize toolbar title
        setToolbarTitle(getString(R.string.app_name));
        // Init webview properties and components
        initWebEngine();
        //Initialize Site_url, SiteUrl sets inside String resource file (res/values/strings)
        String siteUrl = getString(R.string.site_base_url);
        //Pass Site_url to Url Loader
        loadUrl(siteUrl);

        // Google analytics event tracking - screen view
        AnalyticsUtils.getAnalyticsUtils(mContext).trackEvent(siteUrl);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notification setup runs on every resume, not only at creation.
        initNotification();
    }

    // No listeners are needed on this screen
    private void initListener() {
    }

}
