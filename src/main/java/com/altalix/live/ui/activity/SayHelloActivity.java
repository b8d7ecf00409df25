/*
 * Builds a greeting screen with two tabbed pages, each a SayHelloFragment, inside a ViewPager
 * driven by a custom tab indicator. initView sets up the status bar around the title layout, then
 * fills the title list and the fragment list in matching order. It hands both lists to the pager
 * adapter, links the indicator to the pager and makes the back arrow close the screen.
 */
package com.altalix.live.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.ui.fragment.SayHelloFragment;
import com.altalix.live.ui.view.tabview.CustomPagerIndicator;
import com.altalix.live.ui.view.tabview.DynamicFragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 打招呼页面
 */
public class SayHelloActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.title_back)
    ImageView iv_title_back;
    @BindView(R.id.lin)
    RelativeLayout lin;
    @BindView(R.id.dynamicPagerIndicator)
    CustomPagerIndicator dynamicPagerIndicator;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ArrayList<String> mString = new ArrayList<>();



    @Override
    protected int getLayout() {
        return R.layout.activity_say_hello;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pads the title layout lin for the status bar, uses dark status-bar icons, sets the
        // navigation bar color and enables keyboard handling.
        ImmersionBar.with(this)
                .titleBar(lin)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.bg_activity)
                .keyboardEnable(true)
                .init();

        // Titles and fragments are paired by index, so title 0 goes with newInstance(0) and title
        // 1 with newInstance(1); both lists must keep the same length and order.
        mString.add("充值用户");
        mString.add("新晋用户");

        mFragmentList.add(SayHelloFragment.newInstance(0));
        mFragmentList.add(SayHelloFragment.newInstance(1));
        viewpager.setAdapter(new DynamicFragmentPagerAdapter(getSupportFragmentManager(),mFragmentList,mString));
        dynamicPagerIndicator.setViewPager(viewpager);

        iv_title_back.setOnClickListener(view -> {
            finish();
        });
    }

}
