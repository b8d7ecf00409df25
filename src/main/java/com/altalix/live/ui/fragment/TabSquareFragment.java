/*
 * Builds a tabbed page of child fragments whose set and order depend on whether the current user
 * is an anchor. The anchor flag comes from the in-memory user, or from the stored user when there
 * is none in memory. onCreateView binds the views, styles the status bar around the indicator, and
 * then calls init. init pairs each title with a page and hands both lists to the pager's adapter
 * and indicator. lazyLoad does nothing, so every page is created when the view is created.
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

import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.view.tabview.CustomPagerIndicator;
import com.altalix.live.ui.view.tabview.DynamicFragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 首页标签 动态
 */

public class TabSquareFragment extends LazyBaseFragment {

    private Unbinder bind;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.dynamicPagerIndicator)
    CustomPagerIndicator dynamicPagerIndicator;
    /**
     * A value of 1 marks an anchor; any other value gives the non-anchor layout, including the
     * default 0 when no user is found.
     */
    private int is_anchor = 0;

    public static TabSquareFragment newInstance() {
        TabSquareFragment fragment = new TabSquareFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Pages and their titles share indexes, and init clears and refills both lists, so calling it
     * again does not duplicate tabs.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>();
    private ArrayList<String> mStrings = new ArrayList<>();

    public TabSquareFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_video, container, false);
        bind = ButterKnife.bind(this, view);
        ImmersionBar.with(this)
                .titleBar(dynamicPagerIndicator)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.bg_activity)
                .keyboardEnable(true)
                .init();
        // init reads the bound viewpager and indicator, so it must run after ButterKnife.bind, or
        // those fields are still null.
        init();
        return view;
    }


    private void init() {
        if (ObjectUtils.isNotEmpty(UserManager.getUser())) {
            is_anchor = UserManager.getUser().getIs_anchor();
        } else if (ObjectUtils.isNotEmpty(UserManager.getSPUser())) {
            is_anchor = UserManager.getSPUser().getIs_anchor();
        }
        // Titles and fragments are added in the same order, so mStrings[i] labels
        // mFragmentList[i]. Anchors get the grab-chat hall first, users the ask-chat page last.
        mStrings.clear();
        mFragmentList.clear();
        if (is_anchor == 1) {
            mStrings.add("抢聊");
            mFragmentList.add(SquareGrabChatFragment.newInstance());
        }
        mStrings.add("动态");
        mStrings.add("小视频");

        mFragmentList.add(SquareLifeFragment.newInstance());
        mFragmentList.add(SquareVideoFragment.newInstance());
        if (is_anchor != 1) {
            mStrings.add("求聊");
            mFragmentList.add(SquareAskingChatFragment.newInstance());
        }


        //设置预加载保留的页面数
        viewpager.setOffscreenPageLimit(7);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity; the offscreen limit of 7 is above the three pages either layout creates, so
        // none is torn down while swiping.
        viewpager.setAdapter(new DynamicFragmentPagerAdapter(getChildFragmentManager(),
                mFragmentList, mStrings));
        dynamicPagerIndicator.setViewPager(viewpager);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bind is set only in onCreateView, so the check skips unbinding when no view was ever
        // created.
        if (bind != null) bind.unbind();
    }

    @Override
    protected void lazyLoad() {

    }

}
