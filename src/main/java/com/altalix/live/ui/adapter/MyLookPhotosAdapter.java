/*
 * Pages a fragment list that the caller keeps a reference to, so edits made through setItemNotity
 * or by the caller show on the next notifyDataSetChanged. getItemId and getItemPosition together
 * make a replaced fragment appear as a new page.
 */
package com.altalix.live.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyLookPhotosAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mTabHomeClassifyFragmentList;


    public MyLookPhotosAdapter(FragmentManager fm, List<Fragment> tabHomeClassifyFragmentList) {
        super(fm);
        mTabHomeClassifyFragmentList = tabHomeClassifyFragmentList;

    }

    /**
     * Appends the new fragment at the end rather than in the old one's slot, and does not notify;
     * the caller must call notifyDataSetChanged.
     */
    public void setItemNotity(Fragment oldFragment,Fragment fragment) {
        mTabHomeClassifyFragmentList.remove(oldFragment);
        mTabHomeClassifyFragmentList.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return mTabHomeClassifyFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mTabHomeClassifyFragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // Identity-based ids give a new fragment a new id, so FragmentPagerAdapter, which tags
        // fragments by id, does not reuse the removed one.
        return System.identityHashCode(mTabHomeClassifyFragmentList.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every page rebuild on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
