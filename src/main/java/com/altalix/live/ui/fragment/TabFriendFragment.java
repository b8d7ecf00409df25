/*
 * Builds a two-page ranking screen. onCreateView inflates the layout, binds the views, styles the
 * system bars around the indicator and then calls init. init fills parallel title and page lists
 * and hands them to a pager adapter that is tied to the indicator. The binding is released in
 * onDestroy.
 */
package com.altalix.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.ui.view.tabview.CustomPagerIndicator;
import com.altalix.live.ui.view.tabview.DynamicFragmentPagerAdapter;

import java.util.ArrayList;

public class TabFriendFragment extends LazyBaseFragment {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.dynamic_pagerIndicator)
    CustomPagerIndicator dynamicPagerIndicator;
    private Unbinder bind;

    /**
     * Parallel lists: the page at each index is labeled by the title at the same index in
     * mStrings.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ArrayList<String> mStrings = new ArrayList<>();


    public static TabFriendFragment newInstance() {
        TabFriendFragment fragment = new TabFriendFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tab_friend, container, false);
        bind = ButterKnife.bind(this, view);


        ImmersionBar.with(this)
                .titleBar(dynamicPagerIndicator)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.bg_activity)
                .keyboardEnable(true)
                .init();
        init();
        return view;
    }


    private void init() {
        // Both lists are cleared first because onCreateView runs again whenever the view is
        // recreated; appending without clearing would give four tabs instead of two.
        mStrings.clear();
        mFragmentList.clear();
        mStrings.add("魅力榜");
        mStrings.add("土豪榜");

        mFragmentList.add(RankFragment.newInstance(1));
        mFragmentList.add(RankFragment.newInstance(2));

        // The child fragment manager is used because the pages are nested inside this fragment.
        viewpager.setAdapter(new DynamicFragmentPagerAdapter(getChildFragmentManager(), mFragmentList, mStrings));

        dynamicPagerIndicator.setViewPager(viewpager);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // bind is only set in onCreateView, so it stays null if no view was ever created.
        if (bind != null) {
            bind.unbind();
        }
    }
}
