/*
 * Serves a fixed list of fragments to a ViewPager and labels each page from a parallel list of
 * titles.
 */
package com.altalix.live.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages with titles for a TabLayout: title i labels fragment i. Note the argument order, titles
 * before fragments.
 */
public class RankIndicatorAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles;
    private final List<Fragment> mFragments;

    @SuppressWarnings("deprecation")
    public RankIndicatorAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // The one-argument FragmentPagerAdapter constructor is deprecated, hence the suppression
        // on this constructor.
        super(fm);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments, so titles must have at least as many entries or
        // getPageTitle throws.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
