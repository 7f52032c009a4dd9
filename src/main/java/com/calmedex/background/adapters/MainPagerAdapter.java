/*
 * Turns a list of PagerModel entries into ViewPager pages: each position gets a fresh MainFragment
 * whose arguments carry that entry's title and url under the keys "title" and "url", and the tab
 * label is the entry's title.
 */
package com.calmedex.background.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calmedex.background.fragment.MainFragment;
import com.calmedex.background.models.PagerModel;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds the caller's list itself, not a copy, so entries added later appear only after
     * notifyDataSetChanged is called.
     */
    private ArrayList<PagerModel> mFragmentItems;

    public MainPagerAdapter(FragmentManager fm, ArrayList<PagerModel> fragmentItems) {
        super(fm);
        this.mFragmentItems = fragmentItems;
    }

    @Override
    public Fragment getItem(int position) {
        MainFragment mFragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", mFragmentItems.get(position).getPageTitle());
        bundle.putString("url", mFragmentItems.get(position).getPageUrl());
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public int getCount() {
        return mFragmentItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentItems.get(position).getPageTitle();
    }
}
