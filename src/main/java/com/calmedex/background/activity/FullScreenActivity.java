package com.calmedex.background.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.calmedex.background.R;
import com.calmedex.background.utility.AdUtils;
import com.calmedex.background.utility.AnalyticsUtils;

/**
 * Shows one page from the intent with the status bar hidden.
 */
public class FullScreenActivity extends BaseActivity {
    private Context mContext;
    private Activity mActivity;
    private String pageTitle, pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVar();
        initView();
        initFunctionality();
    }

    // Init the activity all the global variables and components
    private void initVar() {
        mActivity = this;
        mContext = mActivity.getApplicationContext();
        // Get data from intent
        Intent intent = getIntent();
        // Both extras are optional. A missing "title" or "url" leaves the field null, and that
        // null is then passed to setToolbarTitle, loadUrl and trackEvent.
        if (intent != null && intent.hasExtra("title")){
            pageTitle   = intent.getStringExtra("title");
        }
        if (intent != null && intent.hasExtra("url")){
            pageUrl     = intent.getStringExtra("url");
        }
    }

    // Initialize the views
    private void initView() {
        // Hide the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen);
        initLoader();
    }
    // Initialize the functionality
    private void initFunctionality() {
        setToolbarTitle(pageTitle);
        // Init webview
        initWebEngine();
        // Load urls
        loadUrl(pageUrl);

        // Google analytics event tracking - screen view
        AnalyticsUtils.getAnalyticsUtils(mContext).trackEvent(pageUrl);
    }

    /**
     * The banner is requested on every resume. The layout must contain adView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Load banner ad
        AdUtils.getInstance(mContext).showBannerAd(findViewById(R.id.adView));
    }
}
