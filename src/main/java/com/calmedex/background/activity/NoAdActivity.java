package com.calmedex.background.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calmedex.background.R;
import com.calmedex.background.utility.AnalyticsUtils;

/**
 * Shows one page from the intent with a back button. Unlike FullScreenActivity, it makes no ad
 * call.
 */
public class NoAdActivity extends BaseActivity {
    private Context mContext;
    private Activity mActivity;
    private String pageTitle, pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVar();
        initView();
        initFunctionality();
        initListener();
    }

    // Init the activity all the global variables and components
    private void initVar() {
        mActivity = this;
        mContext = mActivity.getApplicationContext();
        // Get data from intent
        Intent intent = getIntent();
        // A missing "title" or "url" extra leaves the field null, and that null reaches the
        // toolbar, loader and analytics.
        if (intent != null && intent.hasExtra("title")){
            pageTitle   = intent.getStringExtra("title");
        }
        if (intent != null && intent.hasExtra("url")){
            pageUrl     = intent.getStringExtra("url");
        }
    }

    // Initialize the views
    private void initView() {
        setContentView(R.layout.activity_no_ad);
        initToolbar();
        enableBackButton();
        initLoader();
    }

    // Initialize the functionality
    private void initFunctionality() {
        // pageTitle can be null here when the intent had no "title".
        setToolbarTitle(pageTitle);
        // Init webview
        initWebEngine();
        // Load urls
        loadUrl(pageUrl);

        // Google analytics event tracking - screen view
        AnalyticsUtils.getAnalyticsUtils(mContext).trackEvent(pageUrl);

    }
    // No listeners are needed on this screen
    private void initListener() {

    }
}
