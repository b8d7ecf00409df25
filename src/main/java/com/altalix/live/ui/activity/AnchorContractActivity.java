/*
 * First step of anchor signing: shows a screen titled "主播认证" where the back arrow closes it, the
 * agree button opens the certification-materials editor, and the protocol row opens the agreement
 * web page. All three clicks reach onViewClick through the generated view binding.
 */
package com.altalix.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.ui.activity.webview.AgreementWebViewActivity;
import com.umeng.socialize.utils.ContextUtil;

/**
 * 签约主播第一步
 */

public class AnchorContractActivity extends BaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bt_agree)
    Button bt_agree;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        tv_title.setText("主播认证");

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mutual_follow;
    }

    /**
     * One handler serves all three ids, so an added clickable id needs both an entry here and a
     * case in the switch below.
     */
    @OnClick({R.id.iv_title_back, R.id.bt_agree, R.id.lin_protocol})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.bt_agree:
                startActivity(new Intent(ContextUtil.getContext(), AnchorEditCertificationMaterialsActivity.class));
                break;
            case R.id.lin_protocol:
                // Only the protocol row passes an extra, an int "type" of 3, to the agreement
                // screen.
                startActivity(new Intent(this, AgreementWebViewActivity.class).putExtra("type", 3));
                break;
        }
    }
}
