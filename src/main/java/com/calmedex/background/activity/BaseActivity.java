package com.calmedex.background.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.calmedex.background.R;
import com.calmedex.background.data.preference.AppPreference;
import com.calmedex.background.utility.ActivityUtils;
import com.calmedex.background.utility.AppUtils;
import com.calmedex.background.utility.FilePicker;
import com.calmedex.background.webengine.WebEngine;
import com.calmedex.background.webengine.WebListener;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Toolbar, drawer menu, loader and web view shared by the screens; Back closes the drawer, goes
 * back in the page history on a main screen and opens the main screen from a push.
 */
public class BaseActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private DrawerLayout mDrawerLayout;
    private LinearLayout loadingView, noDataView;
    private WebView webView;
    private WebEngine webEngine;
    private NumberProgressBar progressBar;
    private boolean isMain, isFromPush;

    public void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
    }

    public void enableBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(title);
    }

    public void initDrawerMenu(boolean isEnabled) {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        if (!isEnabled) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            return;
        }
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.open_drawer, R.string.close_drawer);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.getMenu().findItem(R.id.nav_notification)
                .setChecked(AppPreference.getInstance(this).isNotificationOn());
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                ActivityUtils activityUtils = ActivityUtils.getInstance();
                switch (item.getItemId()) {
                    case R.id.nav_single_page:
                        activityUtils.invokeSinglePage(BaseActivity.this,
                                getString(R.string.menu_single_page), getString(R.string.menu_single_page_url));
                        break;
                    case R.id.nav_full_screen:
                        activityUtils.invokeFullscreen(BaseActivity.this,
                                getString(R.string.menu_full_screen), getString(R.string.menu_full_screen_url));
                        break;
                    case R.id.nav_no_ad:
                        activityUtils.invokeNoAdActivity(BaseActivity.this,
                                getString(R.string.menu_no_ad), getString(R.string.menu_no_ad_url));
                        break;
                    case R.id.nav_search:
                        activityUtils.invokeSearchActivity(BaseActivity.this,
                                getString(R.string.menu_search), getString(R.string.menu_search_url));
                        break;
                    case R.id.nav_notification:
                        AppPreference preference = AppPreference.getInstance(BaseActivity.this);
                        preference.setNotificationOn(!preference.isNotificationOn());
                        item.setChecked(preference.isNotificationOn());
                        initNotification();
                        break;
                }
                mDrawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
        });
    }

    public void initLoader() {
        loadingView = findViewById(R.id.loadingView);
        noDataView = findViewById(R.id.noDataView);
    }

    private void hideLoader() {
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (noDataView != null) noDataView.setVisibility(View.GONE);
    }

    public void initWebEngine() {
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progressBar);

        webEngine = new WebEngine(webView, this, null);
        webEngine.initWebView();
        webEngine.initListeners(new WebListener() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int progress) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onLoaded() {
                hideLoader();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNetworkError() {
                AppUtils.noInternetWarning(webView, getApplicationContext());
            }

            @Override
            public void onPageTitle(String title) {
            }
        });
    }

    public void loadUrl(String url) {
        webEngine.loadPage(url);
        AppUtils.noInternetWarning(webView, getApplicationContext());
    }

    public void setMain(boolean isMain) {
        this.isMain = isMain;
    }

    public void setFromPush(boolean isFromPush) {
        this.isFromPush = isFromPush;
    }

    // Brings the user's notification setting into effect
    public void initNotification() {
        if (AppPreference.getInstance(this).isNotificationOn()) {
            FirebaseMessaging.getInstance().subscribeToTopic("webapppush");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("webapppush");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (isMain && webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (isFromPush) {
            ActivityUtils.getInstance().invokeActivity(this, MainActivity.class, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webEngine == null || requestCode != 554) return;
        if (resultCode == RESULT_OK) {
            webEngine.uploadFile(data, FilePicker.getPickedFilePath(getApplicationContext(), data));
        } else if (resultCode == RESULT_CANCELED) {
            webEngine.cancelUpload();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webEngine != null) webEngine.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webEngine != null) webEngine.onResume();
    }
}
