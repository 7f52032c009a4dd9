/*
 * Shows one web page inside a fragment. The title and URL come from the fragment arguments, and a
 * WebEngine wraps the WebView. The engine's callbacks drive a progress bar, the loader views and
 * the swipe-to-refresh spinner. onCreateView runs setup in a fixed order: fields, loader views,
 * the web engine with the first page load, an analytics event, and the banner ad. File-chooser
 * results from onActivityResult go to the engine, and pause and resume are passed through to it.
 */
package com.calmedex.background.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.calmedex.background.R;
import com.calmedex.background.data.constant.AppConstant;
import com.calmedex.background.utility.AdUtils;
import com.calmedex.background.utility.AnalyticsUtils;
import com.calmedex.background.utility.AppUtils;
import com.calmedex.background.utility.FilePicker;
import com.calmedex.background.webengine.WebEngine;
import com.calmedex.background.webengine.WebListener;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.gms.ads.AdView;

public class MainFragment extends Fragment {

    private Activity mActivity;
    private Context mContext;

    /**
     * Both stay null when no arguments bundle was supplied.
     */
    private String pageTitle;
    private String pageUrl;

    private WebView webView;
    private WebEngine webEngine;
    private NumberProgressBar progressBar;
    private LinearLayout loadingView;
    private LinearLayout noDataView;

    private SwipeRefreshLayout swipeRefreshLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_main, container, false);

        // The order is required: initVar sets mContext and pageUrl, which initFunctionality uses,
        // and the page load in initFunctionality needs the webEngine that it creates first.
        initVar();
        initView(v);
        initFunctionality(v);
        initListener();

        return v;

    }

    private void initVar() {
        mActivity = getActivity();
        // getActivity is non-null here because onCreateView runs while the fragment is attached.
        mContext = mActivity.getApplicationContext();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            pageTitle = bundle.getString(AppConstant.BUNDLE_KEY_TITLE);
            pageUrl = bundle.getString(AppConstant.BUNDLE_KEY_URL);
        }
    }

    private void initView(View parentView) {
        initLoader(parentView);
    }

    private void initFunctionality(View parentView) {

        initWebEngine(parentView);

        // pageUrl may be null when no arguments were given; it is passed unchanged to the engine
        // and to the analytics event.
        loadUrl(pageUrl);

        AnalyticsUtils.getAnalyticsUtils(mContext).trackEvent(pageUrl);

        AdView adView = parentView.findViewById(R.id.adView);
        AdUtils.getInstance(mContext).showBannerAd(adView);
    }

    private void initListener() {


    }

    public void initWebEngine(View parentView) {
        webView = parentView.findViewById(R.id.web_view);
        swipeRefreshLayout = parentView.findViewById(R.id.swipe_refresh);
        progressBar = parentView.findViewById(R.id.progressBar);

        webEngine = new WebEngine(webView, mActivity, this);
        webEngine.initWebView();

        // A pull-down gesture reloads the page, and onLoaded clears the spinner again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadPage();
            }
        });


        webEngine.initListeners(new WebListener() {
            @Override
            public void onStart() {
                // The progress bar becomes visible at each page start and is hidden again in
                // onLoaded.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int progress) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onLoaded() {
                // After a load finishes, both loader views are hidden, and so are the progress bar
                // and the refresh spinner.
                hideLoader();
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNetworkError() {

                // A network error only shows a warning, so the progress bar and the spinner keep
                // their current state.
                AppUtils.noInternetWarning(webView, mContext);

            }

            // The reported page title is ignored, and pageTitle keeps its value from the
            // arguments.
            @Override
            public void onPageTitle(String title) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK and RESULT_CANCELED are handled, and other result codes do nothing.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // result of the file chooser opened by the web view
                case 554: {
                    // The picked file is turned into a path, and the engine gets both the raw
                    // intent and that path.
                    String actualFilePath = FilePicker.getPickedFilePath(mContext, data);

                    if (webEngine != null)
                        webEngine.uploadFile(data, actualFilePath);
                    else
                        AppUtils.showToast(mContext, getString(R.string.failed));

                }
                break;

            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Cancellation ends the pending upload for any request code, not only 554.
            if (webEngine != null)
                webEngine.cancelUpload();
        }
    }


    public void loadUrl(String url) {
        webEngine.loadPage(url);

        // The no-internet check runs on every load, after the engine has started loading.
        AppUtils.noInternetWarning(webView, mContext);
    }

    public void reloadPage() {
        webEngine.reloadPage();

        // This turns the spinner on when the reload comes from code; a swipe gesture has already
        // shown it.
        if (!swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(true);
    }


    /**
     * Either view may be absent from the layout, so showLoader and hideLoader check each one for
     * null.
     */
    public void initLoader(View parentView) {

        loadingView = parentView.findViewById(R.id.loadingView);
        noDataView = parentView.findViewById(R.id.noDataView);
    }

    public void showLoader() {
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);

        if (noDataView != null)
            noDataView.setVisibility(View.GONE);
    }

    /**
     * This hides noDataView too, so after a load neither view is visible.
     */
    public void hideLoader() {

        if (loadingView != null)
            loadingView.setVisibility(View.GONE);

        if (noDataView != null)
            noDataView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This relies on onCreateView having already created webEngine.
        webEngine.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webEngine.onResume();
    }
}
