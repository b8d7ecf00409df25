/*
 * Shows a share screen with two tabs, each a ShareFragment backed by a pager. Both fragments get
 * the banner value passed in the launch intent. Activity results are forwarded to the Umeng share
 * API.
 */
package com.altalix.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.ui.adapter.RankIndicatorAdapter;
import com.altalix.live.ui.fragment.ShareFragment;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ArrayList<String> mStrings = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_web_share;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("分享中心");
        // The extra may be absent, in which case null is passed to both fragments.
        String banner = getIntent().getStringExtra("banner");
        iv_title_back.setOnClickListener(v -> ShareActivity.this.finish());

        mStrings.add("邀请好友");
        mStrings.add("星探计划");
        // Fragment types 1 and 2 are added in the same order as the two titles, so tab i shows
        // title i.
        mFragmentList.add(ShareFragment.newInstance(1,banner));
        mFragmentList.add(ShareFragment.newInstance(2,banner));
        viewpager.setAdapter(new RankIndicatorAdapter(getSupportFragmentManager(), mStrings, mFragmentList));
        // The tab titles come from the adapter that got the string list, so the two lists must
        // stay the same length.
        tab_layout.setupWithViewPager(viewpager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens the share SDK opened go back to it here; without this its share
        // callbacks are not delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
