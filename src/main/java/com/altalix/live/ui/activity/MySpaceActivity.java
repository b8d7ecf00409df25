/*
 * A three-tab profile space (moments, videos, photos) in a ViewPager linked to a TabLayout, with a
 * right-hand "edit" title button. The button's visibility is set both by tab changes and by
 * callbacks from the video and album fragments, which report their item counts. Clicking it sends
 * a UiMessageUtils message chosen by the current tab, for the matching fragment to act on.
 */
package com.altalix.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.UiMessageUtils;
import com.google.android.material.tabs.TabLayout;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.ui.adapter.RankIndicatorAdapter;
import com.altalix.live.ui.fragment.MyAlbumFragment;
import com.altalix.live.ui.fragment.MyLifeFragment;
import com.altalix.live.ui.fragment.MyVideoFragment;

import java.util.ArrayList;

/**
 * 我的空间
 */

public class MySpaceActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    /**
     * Titles in mStrings and fragments in mFragmentList are paired by index and handed together to
     * the pager adapter.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ArrayList<String> mStrings = new ArrayList<>();

    /**
     * Current tab index, read by onClick to choose which message to send.
     */
    private int position;
    /**
     * Tab to open first, taken from the intent and defaulting to 0.
     */
    private int type;
    private MyAlbumFragment myAlbumFragment;
    private MyVideoFragment myVideoFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_space;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("我的空间");
        tv_title_right.setText("编辑");
        // The button starts hidden and is shown only by a page change or a fragment callback.
        tv_title_right.setVisibility(View.GONE);
        tv_title_right.setOnClickListener(this);
        //获取初始显示的页签
        type = getIntent().getIntExtra("type", 0);
        iv_title_back.setOnClickListener(v -> finish());

        mStrings.add("动态");
        mStrings.add("视频");
        mStrings.add("照片");

        myVideoFragment = MyVideoFragment.newInstance();
        myAlbumFragment = MyAlbumFragment.newInstance();

        mFragmentList.add(MyLifeFragment.newInstance(true));
        mFragmentList.add(myVideoFragment);
        mFragmentList.add(myAlbumFragment);

        viewpager.setAdapter(new RankIndicatorAdapter(getSupportFragmentManager(), mStrings, mFragmentList));
        tab_layout.setupWithViewPager(viewpager);
        // This is set before the page listener is added, so onPageSelected does not run for the
        // initial tab. position is taken from the pager here instead.
        viewpager.setCurrentItem(type);
        position = viewpager.getCurrentItem();
        // A limit of 3 is more than the two neighbours possible with three pages, so every
        // fragment stays alive while the user switches tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(this);

        // A count of zero hides the edit button and any other count shows it. Page changes also
        // set visibility, so whichever update runs last decides.
        myVideoFragment.setFragmentToActivity(size -> tv_title_right.setVisibility(size == 0 ? View.GONE : View.VISIBLE));

        myAlbumFragment.setFragmentToActivity(size -> tv_title_right.setVisibility(size == 0 ? View.GONE : View.VISIBLE));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Guards against the callback arriving after the views have been unbound.
        if (tv_title_right == null) {
            return;
        }
        this.position = position;
        // Tab 0 always hides the button, while tabs 1 and 2 show it whatever their item counts.
        tv_title_right.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // Both fragments are told the new tab index and decide for themselves whether it concerns
        // them.
        myVideoFragment.onActivityToFragment(position);
        myAlbumFragment.onActivityToFragment(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Tab 0 sends nothing. Tab 1 sends id 888 with "my_video" and tab 2 sends id 999 with
        // "my_album", so the receiving fragments must listen on those ids.
        switch (position) {
            case 1:
                //视频的编辑
                UiMessageUtils.getInstance().send(888, "my_video");
                break;
            case 2:
                //照片页面的编辑
                UiMessageUtils.getInstance().send(999, "my_album");
                break;
        }

    }
}
