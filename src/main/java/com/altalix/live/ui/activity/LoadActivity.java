/*
 * Shows a three-page swipeable guide: initView builds one LoadFragment per drawable in images,
 * passing its index, and serves them from a list through a FragmentPagerAdapter, with swipe-back
 * turned off so the gesture cannot close the activity.
 */
package com.altalix.live.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.ui.fragment.LoadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：第一次安装同意协议后显示，左右滑动，最后一页的按钮进入登录
 */
public class LoadActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * 引导图，LoadFragment 在下标 2 （最后一页）显示进入按钮
     */
    private final int[] images = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
    /**
     * Filled once in initView in images order, so position 0 is guide_1 and position 2, the last,
     * is guide_3.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_load;
    }

    @Override
    protected boolean isSetTitle() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        for (int i = 0; i < images.length; i++) {
            mFragments.add(LoadFragment.newInstance(images[i], i));
        }
        // With three pages a limit of 3 keeps every fragment alive while paging.
        viewpager.setOffscreenPageLimit(images.length);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when no fragment is already attached for
                // that position, so after recreation the restored pages are shown instead of the
                // new ones in the list.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
    }
}
