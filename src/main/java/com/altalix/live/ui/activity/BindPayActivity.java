/*
 * Binds a payout account in four steps: the user enters a name and an account number, asks for an
 * SMS code for the phone passed in the launching Intent, then submits that code. Clicks go through
 * onViewClicked to sendMsgCode or config, which each validate the form before calling the
 * cash-withdrawal presenter. The presenter answers through the view callbacks. onSuccessCode
 * stores the nonce that config requires, so a code request must succeed before a submission is
 * accepted. onBindAliSuccess records success in UserManager and closes the screen, while
 * onSubscribe and onComplete open and close the shared loading dialog.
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
import com.altalix.live.utils.VerificationUtils;

public class BindPayActivity extends BaseActivity implements CashWithdrawalPresenter.ICashWithdrawalView<CashWithdrawalPresenter.ICashWithdrawalPresenter> {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_take_send_sms_code)
    TextView tv_take_send_sms_code;
    @BindView(R.id.ed_take_yzm)
    TextView ed_take_yzm;
    @BindView(R.id.tv_take_phone)
    TextView tv_take_phone;
    @BindView(R.id.ed_take_account_number)
    EditText ed_take_account_number;
    @BindView(R.id.ed_take_name)
    EditText ed_take_name;
    /**
     * Assigned only in getPresenter; sendMsgCode and config both call through it, so that callback
     * must have run before the first click is handled.
     */
    private CashWithdrawalPresenter.ICashWithdrawalPresenter iPresenter;
    /**
     * Countdown started on the send-code button in onSuccessCode; the reference is stored but not
     * read again in this class.
     */
    private CountDownUtil start;
    /**
     * Token from a successful code request; it stays empty until onSuccessCode runs, and config
     * will not submit while it is empty.
     */
    private String nonce = "";
    /**
     * Taken from the Intent extra "phone" and only shown as masked text, so every check and
     * request uses this value rather than anything typed on screen.
     */
    private String phone = "";
    /**
     * Created anew in each onSubscribe and closed in onComplete; later calls replace the
     * reference.
     */
    private Dialog loadingDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter instance is not kept here; iPresenter is filled only through getPresenter.
        new CashWithdrawalPresenterImp(this);
        phone = getIntent().getStringExtra("phone");
        // An empty phone leaves the phone label as the layout sets it.
        if (!phone.equals("")) {
            // Values of 11 or more characters are masked by keeping the first three characters and
            // everything from index 7, e.g. 12345678901 becomes 123****8901; shorter values are
            // shown unmasked.
            if (phone.length() < 11) {
                tv_take_phone.setText(phone);
            } else {
                tv_take_phone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
            }
        }
        tv_title.setText("绑定账号");

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_ali;
    }


    /**
     * Wired by the generated view binding; tv_config is a click target only and has no field here.
     */
    @OnClick({R.id.iv_title_back, R.id.tv_config, R.id.tv_take_send_sms_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_take_send_sms_code:
                sendMsgCode();
                break;
            case R.id.tv_config:
                config();
                break;

        }
    }

    /**
     * Checks name, account number, phone presence and phone format in that order and toasts the
     * first failure, so a code can only be requested once the account fields are filled.
     */
    private void sendMsgCode() {
        if (ed_take_name.getText().toString().equals("")) {
            ToastUtils.showShort("姓名不能为空");
        } else if (ed_take_account_number.getText().toString().equals("")) {
            ToastUtils.showShort("支付宝账号不能为空");
        } else if (phone.equals("")) {
            ToastUtils.showShort("手机号不能为空");
        } else if (!VerificationUtils.phonenum(phone)) {
            ToastUtils.showShort("手机号输入有误");
        } else {
            iPresenter.sendsmscode(phone);
        }
    }

    @Override
    public void onWithDrawSuccess() {

    }

    @Override
    public void onSubscribe() {
        // Opened when a presenter request starts; onComplete is what closes it.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "发送中...");
        loadingDialog.show();
    }

    @Override
    public void onBindBankSuccess() {

    }

    @Override
    public void onUnBindBankSuccess() {

    }

    /**
     * Saves the nonce for config, starts a 60-second countdown on the send button and disables the
     * name and account fields, which nothing in this class re-enables, so they keep the values
     * entered when the code was sent.
     */
    @Override
    public void onSuccessCode(String nonce) {
        try {
            this.nonce = nonce;
            ToastUtils.showShort("验证码下发成功");
            start = new CountDownUtil(tv_take_send_sms_code).setCountDownMillis(60000)
                    .setCountDownColor(R.color.main_tab, R.color.gray)
                    .start();
            tv_take_send_sms_code.setEnabled(false);
            tv_take_send_sms_code.setTextColor(getResources().getColor(R.color.green));
            ed_take_name.setEnabled(false);
            ed_take_account_number.setEnabled(false);
        } catch (Exception e) {

        }
    }

    @Override
    public void onBindAliSuccess() {
        // Stores the success flag in UserManager before the screen finishes.
        ToastUtils.make().setGravity(Gravity.CENTER, 50, 50).show("绑定成功");
        UserManager.saveTXSuccess(true);
        finish();
    }

    @Override
    public void onExchangeBalanceSuccess() {

    }

    @Override
    public void onMoneyTotalSuccess(MoneyTotleBean.ContentBean contentBean) {

    }

    @Override
    public void showFailData(String msg) {
        // Failures only toast; the loading dialog is left to onComplete.
        ToastUtils.make().setGravity(Gravity.CENTER, 50, 50).show(msg);
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(CashWithdrawalPresenter.ICashWithdrawalPresenter presenter) {
        this.iPresenter = presenter;
    }

    /**
     * Runs the same checks as sendMsgCode plus a non-empty code and a stored nonce. Because the
     * nonce check comes last, a user who never requested a code is prompted for one only after
     * every field passes. It then passes code, nonce, name, account and phone to bindali.
     */
    private void config() {
        if (ed_take_name.getText().toString().equals("")) {
            ToastUtils.showShort("姓名不能为空");
        } else if (ed_take_account_number.getText().toString().equals("")) {
            ToastUtils.showShort("支付宝账号不能为空");
        } else if (phone.equals("")) {
            ToastUtils.showShort("手机号不能为空");
        } else if (ed_take_yzm.getText().toString().equals("")) {
            ToastUtils.showShort("验证码不能为空");
        } else if (!VerificationUtils.phonenum(phone)) {
            ToastUtils.showShort("手机号输入有误");
        } else if (nonce.equals("")) {
            ToastUtils.showShort("请获取手机验证码");
        } else {
            iPresenter.bindali(ed_take_yzm.getText().toString(), nonce, ed_take_name.getText().toString(), ed_take_account_number.getText().toString(), phone);
        }
    }


}
