/*
 * Shows a fixed confirmation page titled 提现 whose back icon and confirm button both just finish
 * it.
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

/**
 * 提现申请已提交：CashWithdrawalActivity 提现成功后打开，返回后提现页刷新余额
 */
public class CashWithdrawalStateActivity extends BaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_config)
    TextView tv_config;

    @Override
    protected int getLayout() {
        return R.layout.activity_cash_withdrawal_state;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("提现");
    }

    @OnClick({R.id.iv_title_back, R.id.tv_config})
    public void onViewClicked(View view) {
        // The clicked view is ignored, so either button closes the page the same way and returns
        // to the caller.
        finish();
    }
}
