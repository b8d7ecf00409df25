/*
 * Hosts one relation list under a title bar: initView reads the int extra "type", sets the title
 * from it, and on a fresh start adds an AddressFragment built with the same type into fl_address,
 * while the back icon only finishes the activity.
 */
package com.altalix.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.ui.fragment.AddressFragment;

/**
 * 好友/关注/粉丝列表：TabMeFragment 用 "type" 打开（0 好友，1 关注，2 粉丝），列表由 AddressFragment 显示
 */
public class AddressActivity extends BaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int getLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra reads as 0; any value other than 0 and 1, say 5, gets the third title
        // while the fragment is still built with 5.
        int type = getIntent().getIntExtra("type", 0);
        tv_title.setText(type == 0 ? "我的好友" : type == 1 ? "我的关注" : "我的粉丝");
        // After a recreation the FragmentManager has already restored the list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_address, AddressFragment.newInstance(type))
                    .commit();
        }
    }

    @OnClick(R.id.iv_title_back)
    public void onViewClicked(View view) {
        finish();
    }
}
