package com.calmedex.background.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import com.calmedex.background.R;
import com.calmedex.background.utility.AdUtils;
import com.calmedex.background.utility.AnalyticsUtils;

/**
 * Hosts the site in a web view with a bottom navigation bar. Only the home item is handled, and it
 * reloads the home page.
 */
public class BottomNavigationActivity extends BaseActivity {
    private Context mContext;
    private Activity mActivity;
    private BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initListener, because navigation is only assigned in initView.
        initVar();
        initView();
        initFunctionality();
        initListener();
    }

    // Init the activity all the global variables and components
    private void initVar() {
        mActivity = this;
        mContext = mActivity.getApplicationContext();
        setMain(true);
    }

    // Initialize the views
    private void initView() {
        setContentView(R.layout.activity_bottom_nav);
        navigation = findViewById(R.id.navigation);
        // Initialize toolbar
        initToolbar();
        initDrawerMenu(true);
        initLoader();
    }

    // Initialize the functionality
    private void initFunctionality() {
        setToolbarTitle(getString(R.string.app_name));
        loadPage(getString(R.string.site_menu_home_url));
    }

    // Triggers when there is a touch or click event occurs
    private void initListener() {
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Any item other than navigation_home returns false, so the bar does not mark it
                // as selected.
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        // Each selection runs loadPage, which sets up the web engine again before
                        // loading.
                        loadPage(getString(R.string.site_menu_home_url));
                        return true;
                }
                return false;
            }
        });
    }
    // Load page based on selected menu item
    private void loadPage(String pageUrl) {
        // Initialize webview
        initWebEngine();
        // Load initial page
        loadUrl(pageUrl);
        // Google analytics event tracking
        AnalyticsUtils.getAnalyticsUtils(mContext).trackEvent(getString(R.string.site_menu_home_url));
    }

    /**
     * Runs on every return to this screen, so notification setup and full-screen ad loading repeat
     * each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Initialize firebase notification
        initNotification();

        // Load full screen ad
        AdUtils.getInstance(mContext).loadFullScreenAd(mActivity);
    }
}
