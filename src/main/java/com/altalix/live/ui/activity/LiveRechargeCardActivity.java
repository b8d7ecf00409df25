/*
 * Lets the user redeem a recharge card number, or pay with a pay method passed in the intent, and
 * acts as the view half of a presenter pair. On creation it builds the presenter implementation
 * and, when a "methodBean" extra is present, asks it for payment details. Those details arrive in
 * onPayMentSuccess and are kept for the pay button. The confirm button sends the typed card number
 * to keypayment. onSubscribe and onComplete open and close one shared loading dialog around each
 * request.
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
import com.altalix.live.bean.PayBean;
import com.altalix.live.bean.RechargeVipBean;
import com.altalix.live.presenter.activity.rechargescard.LiveRechargeCardPresenter;
import com.altalix.live.presenter.activity.rechargescard.LiveRechargeCardPresenterImp;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.PayUtils;

public class LiveRechargeCardActivity extends BaseActivity implements LiveRechargeCardPresenter.ILiveRechargeCardView<LiveRechargeCardPresenter.ILiveRechargeCardPresenter> {
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ed_input_card)
    EditText ed_input_card;
    @BindView(R.id.tv_pay_config)
    TextView tv_pay_config;
    @BindView(R.id.tv_take_wx)
    TextView tv_take_wx;
    @BindView(R.id.iv_course)
    ImageView iv_course;
    @BindView(R.id.tv_take_pt)
    TextView tv_take_pt;
    /**
     * Assigned only in getPresenter, so every call through it depends on the presenter having
     * registered itself first.
     */
    private LiveRechargeCardPresenter.ILiveRechargeCardPresenter iPresenter;
    /**
     * Pay method read from the "methodBean" intent extra; it stays null when the extra is absent.
     */
    private RechargeVipBean.ContentBean.VipListBean.PayListBean methodBean;
    private Dialog loadingDialog;
    /**
     * Payment details from the last onPayMentSuccess; null until then, and tv_take_pt passes
     * whatever is stored here to PayUtils.onPay.
     */
    private PayBean.ContentBean contents;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The instance is not kept here; iPresenter is set only through getPresenter, so the
        // payment call below relies on that having happened during this constructor.
        new LiveRechargeCardPresenterImp(this);
        tv_title.setText("充值卡兑换钻石");
        methodBean = (RechargeVipBean.ContentBean.VipListBean.PayListBean) getIntent().getSerializableExtra("methodBean");
        if (ObjectUtils.isNotEmpty(methodBean)) {
            // Passes -1 as the first argument together with the pay method's type, pay id and ptn
            // type, and the reply is stored by onPayMentSuccess.
            iPresenter.payment(-1, methodBean.getType(), methodBean.getPay_id(), methodBean.getPtn_type());
        }

    }

    @OnClick({R.id.iv_title_back, R.id.tv_pay_config, R.id.tv_take_wx, R.id.tv_take_pt, R.id.iv_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_pay_config:
                config();
                break;
            case R.id.tv_take_pt:
                PayUtils.onPay(contents,this);
                break;
            case R.id.iv_course:
                break;
            case R.id.tv_take_wx:
                startActivity(new Intent(this,GiveCardActivity.class));
                break;
        }
    }

    private void config() {
        String s = ed_input_card.getText().toString();
        // A zero-length field shows a toast and sends nothing. Text made only of spaces is not
        // empty, so it is sent as typed.
        if (ObjectUtils.isEmpty(s)) {
            ToastUtils.showShort("请输入充值卡卡号");
            return;
        }
        iPresenter.keypayment(s);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_live_recharge_card;
    }

    @Override
    public void onSubscribe() {
        // Each request creates a new dialog and overwrites this field, and onComplete closes
        // whichever one is stored here.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "支付中...");
        loadingDialog.show();
    }

    @Override
    public void onCardTipsSuccess(CardTipsBean.ContentBean contentBean) {

    }

    @Override
    public void onUserCardSuccess() {
        // Only shows a toast; the typed card number is left in the field.
        ToastUtils.showShort("兑换成功");
    }

    @Override
    public void onPayMentSuccess(PayBean.ContentBean content) {
        this.contents = content;
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(LiveRechargeCardPresenter.ILiveRechargeCardPresenter iLiveRechargeCardPresenter) {
        this.iPresenter = iLiveRechargeCardPresenter;
    }
}
