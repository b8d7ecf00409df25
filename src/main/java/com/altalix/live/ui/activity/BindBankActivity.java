/*
 * Binds a bank card in two steps: an SMS code request, then the bind request. sendMsgCode checks
 * the name, bank, card number and phone fields in that order and asks the withdrawal presenter to
 * text the phone. A successful send stores the returned token in nonce, starts a 60-second
 * countdown and locks the name and card fields. config refuses to bind until nonce is non-empty,
 * then sends every field with the token and the typed code. A successful bind saves a flag through
 * UserManager and closes the screen.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.MoneyTotleBean;
import com.altalix.live.presenter.activity.cashwithdrawal.CashWithdrawalPresenter;
import com.altalix.live.presenter.activity.cashwithdrawal.CashWithdrawalPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.CountDownUtil;
import com.altalix.live.utils.LoadingDialogUtils;

/**
 * 绑定银行卡页面
 */
public class BindBankActivity extends BaseActivity implements CashWithdrawalPresenter.ICashWithdrawalView<CashWithdrawalPresenter.ICashWithdrawalPresenter> {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.ed_card_name)
    EditText ed_card_name;                  //姓名
    @BindView(R.id.ed_blank)
    EditText ed_blank;                      //收款银行
    @BindView(R.id.ed_opening_blank)
    EditText ed_opening_blank;              //开户行
    @BindView(R.id.ed_take_yzm)
    TextView ed_take_yzm;
    @BindView(R.id.tv_bind)
    TextView tv_bind;
    @BindView(R.id.ed_blank_card_first)
    EditText ed_blank_card_first;           //银行卡
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_take_send_sms_code)
    TextView tv_take_send_sms_code;

    /**
     * Starts empty and is only filled by onSuccessCode, which is what lets config tell whether a
     * code was ever requested.
     */
    private String nonce = "";
    private Dialog loadingDialog;

    /**
     * Kept unmasked for the presenter calls, while tv_phone only shows a masked copy.
     */
    private String phone;
    private CashWithdrawalPresenter.ICashWithdrawalPresenter iPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_blank_card_withdrawal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        new CashWithdrawalPresenterImp(this);
        tv_title.setText("绑定银行卡");
        phone = getIntent().getStringExtra("phone");
        // An empty phone leaves tv_phone with whatever text the layout gives it.
        if (!phone.equals("")) {
            if (phone.length() < 11) {
                tv_phone.setText(phone);
            } else {
                // Keeps the first 3 and the last characters from index 7, so "13812345678" becomes
                // "138****5678". Numbers shorter than 11 are shown unmasked.
                tv_phone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
            }
        }
    }

    @OnClick({R.id.iv_title_back, R.id.tv_bind, R.id.tv_take_send_sms_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_take_send_sms_code:
                sendMsgCode();
                break;
            case R.id.tv_bind:
                config();
                break;
        }
    }

    //发送短信验证码
    private void sendMsgCode() {
        // The first empty field wins: only one toast is shown, and the opening-bank field is never
        // checked here.
        if (ed_card_name.getText().toString().trim().equals("")) {
            ToastUtils.showShort("姓名不能为空");
        } else if (ed_blank.getText().toString().trim().equals("")) {
            ToastUtils.showShort("收款银行不能为空");
        } else if (ed_blank_card_first.getText().toString().trim().equals("")) {
            ToastUtils.showShort("银行卡卡号不能为空");
        } else if (tv_phone.getText().toString().trim().equals("")) {
            ToastUtils.showShort("手机号不能为空");
        } else {
            iPresenter.sendsmscode(phone);
        }
    }

    @Override
    public void onSubscribe() {
        // Paired with onComplete, which closes this dialog.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(BindBankActivity.this, "发送中...");
        loadingDialog.show();
    }

    @Override
    public void onSuccessCode(String token) {
        try {
            nonce = token;
            ToastUtils.showShort("验证码下发成功");
            // The countdown runs on the send button itself, and disabling it below stops repeat
            // requests while it runs.
            new CountDownUtil(tv_take_send_sms_code).setCountDownMillis(60 * 1000).setCountDownColor(R.color.main_tab,R.color.gray).start();
            tv_take_send_sms_code.setEnabled(false);
            tv_take_send_sms_code.setTextColor(getResources().getColor(R.color.green));
            // Name and card number are frozen once a code is sent, so the bind request carries the
            // values the code was issued for.
            ed_card_name.setEnabled(false);
            ed_blank_card_first.setEnabled(false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onUnBindBankSuccess() {

    }

    @Override
    public void onBindBankSuccess() {
        // Saved before finishing so later screens can read that a withdrawal account is bound.
        UserManager.saveTXSuccess(true);
        ToastUtils.make().setGravity(Gravity.CENTER, 50, 50).show("绑定成功");
        finish();
    }

    @Override
    public void onBindAliSuccess() {

    }

    @Override
    public void onWithDrawSuccess() {

    }

    @Override
    public void onExchangeBalanceSuccess() {

    }

    @Override
    public void showFailData(String msg) {
        ToastUtils.make().setGravity(Gravity.CENTER, 50, 50).show(msg);
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(CashWithdrawalPresenter.ICashWithdrawalPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void onMoneyTotalSuccess(MoneyTotleBean.ContentBean totle) {

    }

    //绑定银行卡
    private void config() {
        //姓名
        if (ed_card_name.getText().toString().trim().equals("")) {
            ToastUtils.showShort("姓名不能为空");
        } else if (ed_blank.getText().toString().trim().equals("")) { //银行名称
            ToastUtils.showShort("收款银行不能为空");
        } else if (ed_blank_card_first.getText().toString().trim().equals("")) { //银行卡号
            ToastUtils.showShort("银行卡卡号不能为空");
        } else if (ed_take_yzm.getText().toString().equals("")) {
            ToastUtils.showShort("验证码不能为空");
        } else if (nonce.equals("")) {
            ToastUtils.showShort("请获取手机验证码");
        } else if (tv_phone.getText().toString().trim().equals("")) {
            ToastUtils.showShort("手机号不能为空");
        } else {
            // Arguments in order: the unmasked phone, bank, opening bank (may be empty), token,
            // code, card number and name.
            iPresenter.bindbank(phone, ed_blank.getText().toString().trim(), ed_opening_blank.getText().toString().trim(), nonce, ed_take_yzm.getText().toString().trim(), ed_blank_card_first.getText().toString().trim(), ed_card_name.getText().toString().trim());
        }
    }
}
