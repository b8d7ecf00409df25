/*
 * Runs one screen for two flows chosen by the isRegistrt intent extra: registering by phone, or
 * resetting a forgotten password. Tapping the send-code view validates the number, asks the
 * LoginPre presenter for an SMS code and starts a 60-second countdown. The confirm button is
 * refused until that has happened; after that it validates the form and calls register or
 * resetPwd. Results arrive through the IView callbacks: showCode keeps the code, showData logs in
 * and navigates, onResetSuccess hands the number back, and showFailData rewinds the countdown.
 * Unbinding nulls the view fields, so callbacks check one first.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.bean.WXUserInFoBean;
import com.altalix.live.presenter.dialog.login.LoginImp;
import com.altalix.live.presenter.dialog.login.LoginPre;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.CountDownUtil;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.VerificationUtils;
import com.altalix.live.utils.ViewUtils;

/**
 * Serves as its own TextWatcher for the password field, toggling the clear icon; the phone field
 * gets a separate anonymous watcher in initView.
 */
public class RegisterActivity extends BaseActivity implements LoginPre.IView<LoginPre.IPresenter>, TextWatcher {

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.iv_look_pasw)
    ImageView iv_look_pasw;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.bt_config)
    Button bt_config;

    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_pasw)
    EditText et_pasw;
    @BindView(R.id.et_msg_code)
    EditText et_msg_code;
    @BindView(R.id.rv_msg_code)
    RelativeLayout rv_msg_code;

    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_clear_mobile)
    ImageView iv_clear_mobile;

    /**
     * Assigned only in getPresenter; the LoginImp built in initView receives this view, and every
     * request to the server goes through this reference.
     */
    private LoginPre.IPresenter iPresenter;

    /**
     * A new instance is made by each accepted send; showFailData resets the latest one so the
     * send-code view can be used again.
     */
    private CountDownUtil countDownUtil;

    /**
     * Holds the dialog from the latest onSubscribe so onComplete can close it.
     */
    private Dialog loadingDialog;

    @Override
    protected boolean isSetTitle() {
        return false;
    }

    /**
     * Value delivered by showCode and passed as the first argument to register or resetPwd; still
     * null if no code has come back.
     */
    private String smsCode;
    /**
     * True for registration, false for password reset; it picks the title, button text, which send
     * request is made and which final request is made.
     */
    private boolean isRegistrt;

    /**
     * Set when a send request passes validation and cleared nowhere in this class, so one accepted
     * send unlocks the confirm button for the rest of the screen's life.
     */
    private boolean isSendCode = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        new LoginImp(this);
        BarUtils.setStatusBarLightMode(getWindow(), false);
        // The default of false means an intent without the extra opens the password reset flow.
        isRegistrt = getIntent().getBooleanExtra("isRegistrt", false);
        tv_title.setText(isRegistrt ? "手机号注册" : "忘记密码");
        bt_config.setText(isRegistrt ? "注册并登录" : "确定");
        et_pasw.setHint("设置新密码，6-20位数字加字母");
        // The code row is made visible in both modes.
        rv_msg_code.setVisibility(View.VISIBLE);
        et_pasw.addTextChangedListener(this);
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher can fire after unbind has nulled the bound fields, so it returns
                // instead of throwing.
                if (iv_clear_mobile == null) {
                    return;
                }
                // The clear icon shows only while the phone field holds at least one character;
                // spaces count, since nothing is trimmed here.
                iv_clear_mobile.setVisibility(s.toString().length() < 1 ? View.GONE : View.VISIBLE);

            }
        });

    }

    @OnClick({R.id.iv_title_back, R.id.bt_config, R.id.iv_clear,
            R.id.iv_look_pasw, R.id.iv_clear_mobile,R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_look_pasw:
                // Swaps the eye icon first, and the next line reads the icon just set: an open
                // icon becomes close and the password is masked, while a close icon becomes open
                // and the text shows plainly.
                iv_look_pasw.setImageResource(ViewUtils.isSameId(this, iv_look_pasw, R.drawable.open_pasw) ? R.drawable.close_pasw : R.drawable.open_pasw);
                et_pasw.setTransformationMethod(ViewUtils.isSameId(this, iv_look_pasw, R.drawable.open_pasw) ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Puts the caret back after the last character once the display mode has changed.
                et_pasw.setSelection(et_pasw.getText().length());
                break;
            case R.id.iv_clear:
                et_pasw.setText("");
                break;
            case R.id.tv_send_code:
                //发送验证码
                sendCode();
                break;
            case R.id.bt_config:
                // Confirm is refused until sendCode has accepted a number at least once.
                if (!isSendCode) {
                    ToastUtils.showShort("请先获取验证码");
                    return;
                }
                //配置密码信息
                initNext();
                break;
            case R.id.iv_clear_mobile:
                et_mobile.setText("");
                break;

        }
    }

    private void sendCode() {
        // Both checks use the trimmed text, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
            ToastUtils.showShort("手机号码不能为空");
        } else if (!VerificationUtils.phonenum(et_mobile.getText().toString().trim())) {
            ToastUtils.showShort("手机号输入有误");
        } else {
            // The flag is set and the countdown started before the request result is known;
            // showFailData is what rewinds the countdown on failure.
            isSendCode = true;
            // Registration and reset ask for the code through different presenter calls.
            if (isRegistrt) {
                iPresenter.sendCode(et_mobile.getText().toString().trim());
            } else {
                iPresenter.sendSmsCode(et_mobile.getText().toString().trim());
            }
            initRunnable();
        }
    }

    private void initNext() {
        // Checks run in order and stop at the first failure, each with its own toast.
        if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
            ToastUtils.showShort("手机号码不能为空");
        } else if (TextUtils.isEmpty(et_msg_code.getText().toString().trim())) {
            ToastUtils.showShort("验证码不能为空");
        } else if (TextUtils.isEmpty(et_pasw.getText().toString().trim())) {
            ToastUtils.showShort("密码不能为空");
        } else if (et_pasw.getText().toString().trim().length() < 6) {
            ToastUtils.showShort("密码不能少于6位");
        } else {
            if (isRegistrt) {
                // The phone number is trimmed, but the code and password are sent as typed;
                // smsCode is whatever showCode last stored.
                iPresenter.register(smsCode, et_mobile.getText().toString().trim(), et_msg_code.getText().toString(), et_pasw.getText().toString());
            } else {
                iPresenter.resetPwd(smsCode, et_mobile.getText().toString().trim(), et_msg_code.getText().toString(), et_pasw.getText().toString());
            }


        }
    }

    /**
     * 初始化倒计时
     */
    private void initRunnable() {
        // Skipped after unbind, when the send view reference is gone.
        if (tv_send_code == null) {
            return;
        }
        // A fresh timer per send; 60 * 1000 gives 60000 ms, shown on the send view in the given
        // colours.
        countDownUtil = new CountDownUtil(tv_send_code);
        countDownUtil.setCountDownMillis(60 * 1000)
                .setCountDownColor(R.color.black, R.color.gray)
                .start();
    }

    @Override
    public void onWxLoginSuccess(WXUserInFoBean.ContentBean infoBeanBean) {

    }

    @Override
    public void getMobile(String mobile) {

    }

    @Override
    public void checkDevice(UserInfoBean.ContentBean bean) {

    }

    @Override
    public void showData(UserInfoBean.ContentBean bean, Boolean isRegister) {
        // After unbind the bound fields are null, so a late response is ignored.
        if (et_pasw == null) {
            return;
        }

        // Nothing happens when the response carries no user; only a user object leads to login and
        // navigation.
        if (ObjectUtils.isNotEmpty(bean.getUser())) {
            //登录成功
            UserManager.login(this, bean, null);
            if (isRegister) {
                //更新邀请码
                HttpPostUtils.updateInvited(bean.getUser().getInvited());
            }
            ToastUtils.showShort(isRegister ? "注册成功" : "登录成功");
            // The reward value is saved to preferences under RewardDiamonds in both flows.
            SPUtils.getInstance().put("RewardDiamonds", bean.getReward_diamonds());
            // New accounts go on to BindUserInfoActivity with the user passed as the userinfo
            // extra; others go to MainActivity.
            if (isRegister) {
                startActivity(new Intent(this, BindUserInfoActivity.class).putExtra("userinfo", bean.getUser()));
            } else {
                ActivityUtils.startActivity(MainActivity.class);
            }
        }
    }

    @Override
    public void showCode(String code) {
        // An empty code counts as a failed send and leaves smsCode unchanged.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码获取失败");
            return;
        }
        if (et_mobile == null) {
            return;
        }

        smsCode = code;
        ToastUtils.showShort("验证码发送成功");
    }

    @Override
    public void onResetSuccess() {
        if (et_mobile == null) {
            return;
        }
        // Result code 102 carries the trimmed phone number back under the mobile extra to the
        // screen that opened this one.
        setResult(102, getIntent().putExtra("mobile", et_mobile.getText().toString().trim()));
        finish();
        ToastUtils.showShort("密码重置成功");
    }

    @Override
    public void showFailData(String msg) {
        // The countdown is reset so a new code can be requested; isSendCode keeps its value.
        if (ObjectUtils.isNotEmpty(countDownUtil)) {
            countDownUtil.reset();
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void onOneKeyLogin(UserInfoBean.ContentBean content, boolean isNeedBindPhone) {

    }

    @Override
    public void onSubscribe() {
        // Each request creates a fresh dialog, and this field then refers to the newest one.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "请稍等...");
        loadingDialog.show();
    }


    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(LoginPre.IPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shows the password clear icon only while the field is non-empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (iv_clear == null) {
            return;
        }
        iv_clear.setVisibility(s.toString().length() < 1 ? View.GONE : View.VISIBLE);
    }
}
