/*
 * Verifies a login on a new device by SMS code, for a phone number and user record passed in
 * through the launching intent. Tapping the send-code view checks the number and asks the
 * presenter for a code. It then starts a 60-second countdown on that view. The presenter answers
 * through showCode, which stores the code and unlocks the confirm button. Confirming sends the
 * stored code, the number and the typed code back to the presenter. A successful showData logs in
 * with the intent's user record and opens MainActivity. The presenter's onSubscribe and onComplete
 * callbacks open and close a loading dialog around requests.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.bean.WXUserInFoBean;
import com.altalix.live.presenter.dialog.login.LoginImp;
import com.altalix.live.presenter.dialog.login.LoginPre;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.CountDownUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.VerificationUtils;

/**
 * 设备重新登录
 */
public class LoginDeviceCheckActivity extends BaseActivity implements LoginPre.IView<LoginPre.IPresenter> {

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
    @BindView(R.id.et_msg_code)
    EditText et_msg_code;
    @BindView(R.id.rv_msg_code)
    RelativeLayout rv_msg_code;
    @BindView(R.id.rl_pasw)
    RelativeLayout rl_pasw;
    /**
     * Set only by getPresenter; sendCode and initNext call it without a null check, so it must be
     * delivered before the user can tap.
     */
    private LoginPre.IPresenter iPresenter;
    /**
     * Code handed back by the presenter in showCode, sent again with the user's typed code when
     * confirming.
     */
    private String smsCode;
    private CountDownUtil countDownUtil;
    private UserInfoBean.ContentBean mContentBean;
    /**
     * Gates the confirm button: true only after showCode receives a non-empty code, and cleared
     * again each time a new code is requested.
     */
    private boolean isSendCode = false;
    private Dialog loadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_login_device_check;
    }

    @Override
    protected boolean isSetTitle() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter is built with this activity as its view and the reference is not kept
        // here; iPresenter is filled only through getPresenter.
        new LoginImp(this);
        BarUtils.setStatusBarLightMode(getWindow(), false);
        tv_title.setText("登录验证");
        bt_config.setText("确定");
        rv_msg_code.setVisibility(View.VISIBLE);
        rl_pasw.setVisibility(View.GONE);
        // The number comes from the "phoneNumber" extra and cannot be edited.
        et_mobile.setEnabled(false);
        String mobile = getIntent().getStringExtra("phoneNumber");
        et_mobile.setText(mobile);
        mContentBean = (UserInfoBean.ContentBean) getIntent().getSerializableExtra("ContentBean");
    }

    @OnClick({R.id.back, R.id.bt_config, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.bt_config:
                // Confirming before a code has arrived only shows a toast asking the user to
                // request one first.
                if (!isSendCode) {
                    ToastUtils.showShort("请先获取验证码");
                    return;
                }
                initNext();
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void sendCode() {
        if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
            ToastUtils.showShort("手机号码不能为空");
        } else {
            if (!VerificationUtils.phonenum(et_mobile.getText().toString().trim())) {
                ToastUtils.showShort("手机号输入有误");
            } else {
                // Cleared before the request so confirm stays blocked until this new request's
                // code arrives in showCode.
                isSendCode = false;
                iPresenter.sendSmsCode(et_mobile.getText().toString().trim());
                initRunnable();
            }
        }
    }

    private void initNext() {
        if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
            ToastUtils.showShort("手机号码不能为空");
        } else if (TextUtils.isEmpty(et_msg_code.getText().toString().trim())) {
            ToastUtils.showShort("验证码不能为空");
        } else {
            iPresenter.checkCodeReplaceDevice(smsCode, et_mobile.getText().toString().trim(), et_msg_code.getText().toString());
        }
    }

    /**
     * 倒计时
     */
    private void initRunnable() {
        // Guards against a call after the views were unbound, when this field is null.
        if (tv_send_code == null) {
            return;
        }
        countDownUtil = new CountDownUtil(tv_send_code);
        // 1000 * 60 gives 60000 ms, a one-minute countdown shown on the send-code view.
        countDownUtil.setCountDownMillis(1000 * 60).setCountDownColor(R.color.black, R.color.gray).start();
    }

    @Override
    public void checkDevice(UserInfoBean.ContentBean bean) {

    }

    @Override
    public void showData(UserInfoBean.ContentBean bean, Boolean isSuccess) {
        // Decides from the ContentBean taken from the intent, not from the bean parameter, and
        // does nothing when that record has no user.
        if (ObjectUtils.isNotEmpty(mContentBean.getUser())) {
            UserManager.login(this, mContentBean, null);
            ToastUtils.showShort("登录成功");
            ActivityUtils.startActivity(MainActivity.class);
        }
    }

    @Override
    public void showCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码获取失败");
            return;
        }
        // A callback arriving after the views were unbound returns here, leaving smsCode and
        // isSendCode unchanged.
        if (et_mobile == null) return;
        smsCode = code;
        isSendCode = true;
        ToastUtils.showShort("验证码发送成功");
    }

    @Override
    public void getMobile(String mobile) {

    }

    @Override
    public void onOneKeyLogin(UserInfoBean.ContentBean bean, boolean isSuccess) {

    }

    @Override
    public void onWxLoginSuccess(WXUserInFoBean.ContentBean bean) {

    }

    @Override
    public void onResetSuccess() {
        if (et_mobile == null) {
            return;
        }
        // Returns result code 102 with the trimmed number in a "mobile" extra added to the
        // launching intent.
        setResult(102, getIntent().putExtra("mobile", et_mobile.getText().toString().trim()));
        finish();
        ToastUtils.showShort("密码重置成功");
    }

    @Override
    public void showFailData(String str) {
        // Resets the countdown only if one was started; isNotEmpty is false for null, so a failure
        // before any send-code tap skips this.
        if (ObjectUtils.isNotEmpty(countDownUtil)) {
            countDownUtil.reset();
        }
        ToastUtils.showShort(str);
    }

    @Override
    public void onSubscribe() {
        // Each call builds a new dialog and overwrites the field, so onComplete closes only the
        // most recent one.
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
}
