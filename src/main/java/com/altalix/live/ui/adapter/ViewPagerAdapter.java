/*
 * Pages through a fixed list of fragments, one per position, with the page count equal to the list
 * size. The list is stored by reference rather than copied.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mTabHomeClassifyFragmentList;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> mTabHomeClassifyFragmentList, List<ImageView> categoryTypes) {
        super(fm);
        this.mTabHomeClassifyFragmentList = mTabHomeClassifyFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1; List.get throws for anything outside that range.
        return mTabHomeClassifyFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mTabHomeClassifyFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page reports a null title.
        return null;
    }
}
