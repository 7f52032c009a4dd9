package com.calmedex.background.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.calmedex.background.R;
import com.calmedex.background.adapters.MainPagerAdapter;
import com.calmedex.background.models.PagerModel;
import com.calmedex.background.utility.AdUtils;
import com.calmedex.background.utility.PermissionUtils;

import java.util.ArrayList;

/**
 * Tabbed screen where each PagerModel in mFragmentItems becomes one tab backed by a MainFragment.
 */
public class MainTabActivity extends BaseTabActivity {
    private Context mContext;
    private Activity mActivity;
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private MainPagerAdapter mainPagerAdapter;
    private ArrayList<PagerModel> mFragmentItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initVar();
        initView();
        initFunctionality();
        initListener();
    }

    // Triggers when there is a touch or click event occurs
    private void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Update the current url global variable for menu open in browser
                setCurrentUrl(mFragmentItems.get(position).getPageUrl());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // Init the activity all the global variables and components
    private void initVar() {
        mActivity = this;
        mContext = mActivity.getApplicationContext();
        // Initiate the arraylist
        mFragmentItems = new ArrayList<>();
    }

    // Initialize the views
    private void initView() {
        setContentView(R.layout.activity_tab);
        mViewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);

        initToolbar();
        initDrawerMenu(true);
    }

    // Initialize the functionality
    private void initFunctionality() {
        // Initialize toolbar title
        setToolbarTitle(getString(R.string.app_name));

        // At least one entry is needed, because index 0 is read just below. ViewPager does not
        // report the first page through onPageSelected, so the current url is set here by hand.
        mFragmentItems.add(new PagerModel(getString(R.string.site_menu_home), getString(R.string.site_menu_home_url)));

        // Initialize the current url variable for the open in browser
        setCurrentUrl(mFragmentItems.get(0).getPageUrl());

        // The adapter keeps this same list rather than a copy. Items added later show up only
        // after notifyDataSetChanged.
        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragmentItems);
        mViewPager.setAdapter(mainPagerAdapter);
        mainPagerAdapter.notifyDataSetChanged();
        // Must come after setAdapter so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(mViewPager);

        // Check app permission - For downloading file
        PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.SD_WRITE_PERMISSIONS, 113);
    }

    /**
     * Both ads and notification setup run on every resume, not once per creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Initialize firebase notification
        initNotification();
        // Load banner ad
        AdUtils.getInstance(mContext).showBannerAd(findViewById(R.id.adView));

        // Load full screen ad
        AdUtils.getInstance(mContext).loadFullScreenAd(mActivity);
    }
}
