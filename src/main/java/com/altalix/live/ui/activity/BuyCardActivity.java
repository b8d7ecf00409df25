/*
 * Screen where the user enters an amount to exchange for a recharge card key. A click on the
 * confirm view validates the text and asks the presenter for a key. The view callbacks onSubscribe
 * and onComplete open and close a loading dialog around the request. onGetcardKeySuccess shows the
 * returned key in BuyCardDialog, and onFail shows the message. The old-card view opens
 * OldCardActivity.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.CardTipsBean;
import com.altalix.live.bean.GetCardKeyBean;
import com.altalix.live.dialog.BuyCardDialog;
import com.altalix.live.presenter.activity.buycard.BuyCardPresenter;
import com.altalix.live.presenter.activity.buycard.BuyCardPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.LoadingDialogUtils;

/**
 * 兑换充值卡
 */
public class BuyCardActivity extends BaseActivity implements BuyCardPresenter.IBuyCardPresenterView<BuyCardPresenter.IBuyCardPresenter> {

    @BindView(R.id.iv_title_back)
    public ImageView iv_title_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ed_input_money)
    public EditText ed_input_money;
    @BindView(R.id.tv_pay_config)
    public TextView tv_pay_config;
    @BindView(R.id.tv_old_card)
    public TextView tv_old_card;

    /**
     * Assigned only in getPresenter; config dereferences it.
     */
    private BuyCardPresenter.IBuyCardPresenter iPresenter;
    private Dialog loadingDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The new presenter is not kept here; iPresenter is filled through getPresenter.
        new BuyCardPresenterImp(this);
        tv_title.setText("兑换充值卡");
    }

    /**
     * Clicks reach this method through the listeners set in BuyCardActivity_ViewBinding.
     */
    @OnClick({R.id.iv_title_back, R.id.tv_pay_config, R.id.tv_old_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //回退
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_pay_config:
                config();
                break;
            case R.id.tv_old_card:
                startActivity(new Intent(this, OldCardActivity.class));
                break;
        }
    }

    /**
     * 兑换获取key
     */
    private void config() {
        // Blank input stops with a prompt; e.g. "  50 " trims to "50" and passes on.
        String money_str = ed_input_money.getText().toString().trim();
        if (ObjectUtils.isEmpty(money_str)) {
            ToastUtils.showShort("请输入购买金额");
            return;
        }
        int money;
        // Text like "12.5", "abc" or a value beyond the int range throws here and is rejected with
        // a prompt.
        try {
            money = Integer.parseInt(money_str);
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入正确的购买金额");
            return;
        }
        // Zero and negative amounts such as "-5" parse but are refused here.
        if (money > 0) {
            iPresenter.getcardkey(Integer.parseInt(money_str));
        } else {
            ToastUtils.showShort("购买金额必须大于0");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_buy_card;
    }

    // 开始请求时显示加载框
    @Override
    public void onSubscribe() {
        // Kept in a field so onComplete can close the same dialog.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "兑换中...");
        loadingDialog.show();
    }

    @Override
    public void onCardTipsSuccess(CardTipsBean.ContentBean bean) {

    }

    // 获取兑换充值卡返回
    @Override
    public void onGetcardKeySuccess(GetCardKeyBean.ContentBean bean) {
        try {
            // The flag is saved before the dialog is built, so it is set even if showing the key
            // then fails.
            UserManager.saveTXSuccess(true);
            if (ObjectUtils.isNotEmpty(bean)) {
                BuyCardDialog buyCardDialog = new BuyCardDialog(this, bean.getSkey());
                buyCardDialog.show();
            }
        } catch (Exception e) {
            // Any failure building or showing the dialog points the user to the old-card list
            // instead.
            ToastUtils.showShort("卡密显示失败，请在旧卡记录中查看");

        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onComplete() {
        // Closed only if onSubscribe created it.
        if (ObjectUtils.isNotEmpty(loadingDialog)) {
            LoadingDialogUtils.closeDialog(loadingDialog);
        }
    }

    @Override
    public void getPresenter(BuyCardPresenter.IBuyCardPresenter presenter) {
        this.iPresenter = presenter;
    }

}
