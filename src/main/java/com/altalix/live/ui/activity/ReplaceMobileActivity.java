/*
 * Lets a signed-in user set a new password after confirming an SMS code sent to the account's
 * stored phone number, using the registration layout. initView asks the LoginPre presenter for
 * that number; getMobile keeps the full value, shows a masked copy and locks the field. Sending a
 * code validates the stored number, requests the code and starts a 60-second countdown, which
 * showFailData rewinds. The finish button is refused until a send has been accepted; then it
 * validates the form and calls resetPwd, and onResetSuccess closes the screen.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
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

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.bean.WXUserInFoBean;
import com.altalix.live.presenter.dialog.login.LoginImp;
import com.altalix.live.presenter.dialog.login.LoginPre;
import com.altalix.live.utils.CountDownUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.VerificationUtils;
import com.altalix.live.utils.ViewUtils;

public class ReplaceMobileActivity extends BaseActivity implements LoginPre.IView<LoginPre.IPresenter>, TextWatcher {

    @Override
    protected int getLayout() {
        // Shares RegisterActivity's layout, so the same view ids are present.
        return R.layout.activity_register;
    }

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


    /**
     * Assigned only in getPresenter; both the number lookup and every code and reset request go
     * through it.
     */
    private LoginPre.IPresenter iPresenter;

    private CountDownUtil countDownUtil;

    private Dialog loadingDialog;

    @Override
    protected boolean isSetTitle() {
        return false;
    }

    /**
     * Value delivered by showCode and passed as the first argument to resetPwd; null until a code
     * has come back.
     */
    private String smsCode;
    /**
     * The full phone number from getMobile; sendCode and initNext read this rather than the edit
     * field, which shows only a masked copy.
     */
    private String mobile;

    /**
     * Set when a send request passes validation and cleared nowhere here, so one accepted send
     * unlocks the finish button.
     */
    private boolean isSendCode = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        new LoginImp(this);
        // iPresenter is assigned only in getPresenter, so this call depends on that callback
        // having run while LoginImp was built on the line above.
        iPresenter.getmobile();
        tv_title.setText("修改密码");
        bt_config.setText("完成");
        et_pasw.setHint("设置新密码，6-20位数字加字母");
        rv_msg_code.setVisibility(View.VISIBLE);
        // Only the password field is watched; the phone field is filled and locked by getMobile.
        et_pasw.addTextChangedListener(this);

    }

    @OnClick({R.id.iv_title_back, R.id.bt_config, R.id.iv_clear,
            R.id.iv_look_pasw, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_look_pasw:
                // Swaps the eye icon first, and the next line reads the icon just set: open
                // becomes close and masks the password, close becomes open and shows it.
                iv_look_pasw.setImageResource(ViewUtils.isSameId(this, iv_look_pasw, R.drawable.open_pasw) ? R.drawable.close_pasw : R.drawable.open_pasw);
                et_pasw.setTransformationMethod(ViewUtils.isSameId(this, iv_look_pasw, R.drawable.open_pasw) ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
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
                // Finish is refused until sendCode has accepted the stored number at least once.
                if (!isSendCode) {
                    ToastUtils.showShort("请先获取验证码");
                    return;
                }
                //配置密码信息
                initNext();
                break;

        }
    }

    private void sendCode() {
        // Until getMobile delivers a number, mobile is null and the empty-number toast appears.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("手机号码不能为空");
        } else if (!VerificationUtils.phonenum(mobile)) {
            ToastUtils.showShort("手机号输入有误");
        } else {
            // The flag and the countdown are set before the result is known; the reset-style code
            // request is used in every case.
            isSendCode = true;
            iPresenter.sendSmsCode(mobile);
            initRunnable();
        }
    }

    private void initNext() {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("手机号码不能为空");
        } else if (TextUtils.isEmpty(et_msg_code.getText().toString().trim())) {
            ToastUtils.showShort("验证码不能为空");
        } else if (TextUtils.isEmpty(et_pasw.getText().toString().trim())) {
            ToastUtils.showShort("密码不能为空");
        } else if (et_pasw.getText().toString().trim().length() < 6) {
            ToastUtils.showShort("密码不能少于6位");
        } else {

            // The code and password are sent untrimmed, along with the smsCode last stored by
            // showCode.
            iPresenter.resetPwd(smsCode, mobile, et_msg_code.getText().toString(), et_pasw.getText().toString());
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
        // A fresh timer per send; 60 * 1000 gives 60000 ms.
        countDownUtil = new CountDownUtil(tv_send_code);
        countDownUtil.setCountDownMillis(60 * 1000)
                .setCountDownColor(R.color.black, R.color.gray)
                .start();
    }

    @Override
    public void onWxLoginSuccess(WXUserInFoBean.ContentBean infoBeanBean) {

    }


    @Override
    public void checkDevice(UserInfoBean.ContentBean bean) {

    }

    @Override
    public void showData(UserInfoBean.ContentBean bean, Boolean isRegister) {
    }

    @Override
    public void showCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码获取失败");
            return;
        }
        // A response that arrives after unbind is dropped without storing the code.
        if (et_mobile == null) {
            return;
        }

        smsCode = code;
        ToastUtils.showShort("验证码发送成功");
    }

    @Override
    public void getMobile(String mobile) {
        // Returns early after unbind or on an empty number; in the second case mobile stays null,
        // so sendCode keeps failing validation.
        if (et_mobile == null) return;
        if (ObjectUtils.isEmpty(mobile)) return;
        this.mobile = mobile;
        // The field is locked because it shows a masked number, and the edited text is never read
        // back.
        et_mobile.setEnabled(false);

        // Numbers shorter than 11 characters are shown unmasked; longer ones keep the first 3
        // characters and everything from index 7, so 12345678901 becomes 123****8901.
        if (mobile.length() < 11) {
            et_mobile.setText(mobile);
        } else {
            et_mobile.setText(mobile.substring(0, 3) + "****" + mobile.substring(7));
        }
    }

    @Override
    public void onResetSuccess() {
        if (et_mobile == null) {
            return;
        }
        // No result is set for the caller; the screen closes after the toast.
        ToastUtils.showShort("修改密码成功");
        finish();
    }

    @Override
    public void showFailData(String msg) {
        // The countdown is reset so another code can be requested; isSendCode keeps its value.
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

    @Override
    public void afterTextChanged(Editable s) {
        if (iv_clear == null) {
            return;
        }
        // Shows the password clear icon only while the field is non-empty.
        iv_clear.setVisibility(s.toString().length() < 1 ? View.GONE : View.VISIBLE);
    }
}
