/*
 * Screen that shows the app name and version under a fixed title, with a back icon that finishes
 * the activity.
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
import com.altalix.live.utils.AppUtils;

/**
 * 关于我们：应用图标、名称和版本号
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    @BindView(R.id.tv_app_version)
    TextView tv_app_version;

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("关于我们");
        // The app name comes from the utilcode AppUtils, and the version from the app's own
        // AppUtils of the same simple name. This is why the fully qualified call is used here.
        tv_app_name.setText(com.blankj.utilcode.util.AppUtils.getAppName());
        // Shown as "V " followed by the version name, for example "V 1.2.0".
        tv_app_version.setText("V " + AppUtils.getVersionName(this));
    }

    @OnClick(R.id.iv_title_back)
    public void onViewClicked(View view) {
        finish();
    }
}
