/*
 * Hosts two ProfitShareListFragment pages, created with types 1 and 2, in a ViewPager with a tab
 * indicator. The screen blocks screenshots and recording. The back image closes the activity.
 */
package com.altalix.live.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.ui.fragment.ProfitShareListFragment;
import com.altalix.live.ui.view.tabview.CustomPagerIndicator;
import com.altalix.live.ui.view.tabview.DynamicFragmentPagerAdapter;

import java.util.ArrayList;

public class ProfitShareListActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.lin)
    RelativeLayout lin;
    @BindView(R.id.dynamic_pagerIndicator)
    CustomPagerIndicator dynamicPagerIndicator;
    /**
     * Parallel lists passed to the adapter: the fragment at an index is labelled by the title at
     * the same index.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ArrayList<String> mString = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_profit_share_list;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置页面不可截屏或录屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Applies ImmersionBar styling: the lin bar is used as the title bar, with dark status-bar
        // icons, the bg_activity navigation bar colour, and keyboard handling enabled.
        ImmersionBar.with(this).titleBar(lin).statusBarDarkFont(true).navigationBarColor(R.color
                .bg_activity).keyboardEnable(true).init();
        // Titles pair with fragments by index, so the first title labels the type 1 page. Both
        // lists must keep the same order and length.
        mString.add("邀请聊友");
        mString.add("邀请主播");

        mFragmentList.add(ProfitShareListFragment.newInstance(1));
        mFragmentList.add(ProfitShareListFragment.newInstance(2));
        viewpager.setAdapter(new DynamicFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mString));
        // The indicator is attached only after the pager's adapter is set.
        dynamicPagerIndicator.setViewPager(viewpager);
        iv_title_back.setOnClickListener(view -> finish());
    }

}
