/*
 * Serves a ViewPager from two caller-owned lists that the constructor keeps by reference, so pages
 * change by editing those lists and then calling notifyDataSetChanged. The page count comes from
 * the fragment list alone, so the title list must be at least as long.
 */
package com.altalix.live.ui.view.tabview;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标题和页面按下标一一对应的 Fragment 适配器。页面列表可以整个换掉重建：
 * 每个 Fragment 按自身取 id，所以新的 Fragment 不会被同一 FragmentManager 里的旧页面顶替。
 */
public class DynamicFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    /**
     * Pages get setUserVisibleHint, which LazyBaseFragment loads on.
     */
    @SuppressWarnings("deprecation")
    public DynamicFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mFragments.indexOf(object);
        // A fragment dropped from the list reports POSITION_NONE, so notifyDataSetChanged removes
        // its page. One still present reports its current index, e.g. 2 becomes 0 after the first
        // two fragments are removed.
        return index >= 0 ? index : POSITION_NONE;
    }
}
