/*
 * Logs a user in either with a phone number and password or through a Wx authorisation callback.
 * Both paths go through a LoginPre presenter, and its results come back to the IView methods here.
 * A user in the result logs in and opens MainActivity. If there is no user, a blocking
 * ValidTimeDialog shows the prohibition info instead. A Wx result with a nonzero is_forc opens
 * BindMobileActivity instead. Each request shows a loading dialog from onSubscribe until the
 * presenter's onComplete. The password and mobile fields each show a clear icon only while they
 * hold text.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.SendMsgBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.bean.WXUserInFoBean;
import com.altalix.live.dialog.ValidTimeDialog;
import com.altalix.live.presenter.dialog.login.LoginImp;
import com.altalix.live.presenter.dialog.login.LoginPre;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.webview.AgreementWebViewActivity;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;
import com.altalix.live.utils.um.CommonOpenLoginSDK;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/*
 * 手机号登录
 */

public class PhoneLoginActivity extends BaseActivity implements LoginPre.IView<LoginPre.IPresenter>, UMAuthListener, TextWatcher {
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.iv_clear_mobile)
    ImageView iv_clear_mobile;
    @BindView(R.id.iv_look_pasw)
    ImageView iv_look_pasw;
    @BindView(R.id.et_pasw)
    EditText et_pasw;

    @BindView(R.id.bt_login)
    Button bt_login;
    /**
     * Shown by the presenter callback onSubscribe and closed by onComplete(), the overload with no
     * parameters, not by the auth onComplete.
     */
    private Dialog loadingDialog;//加载弹窗

    /**
     * Assigned only through getPresenter; login and the Wx path call methods on it, so both depend
     * on it having been set.
     */
    private LoginPre.IPresenter iPresenter; // 中间人presenter
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.iv_wecaht)
    TextView iv_wecaht;
    @BindView(R.id.iv_qq)
    TextView iv_qq;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    @BindView(R.id.tv_user_protocol)
    TextView tv_user_protocol;

    /**
     * At most one instance is kept showing; onValid dismisses the previous one before creating a
     * new dialog.
     */
    private ValidTimeDialog validTimeDialog;
    /**
     * Time of the last login attempt in milliseconds; starting at 0 lets the first click always
     * pass block.
     */
    private long lastSendMsgTime = 0;

    @Override
    protected boolean isKeyboardEnable() {
        return false;
    }

    @Override
    protected boolean isSetTitle() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The LoginImp is not stored, and the activity reaches the presenter only through the
        // reference passed to getPresenter.
        new LoginImp(this); // 创建presenter

        BarUtils.setStatusBarLightMode(getWindow(), false);

        tv_title.setText("手机号登录");
        // Pre-fills the mobile number saved by showData after a successful phone login.
        et_mobile.setText(UserManager.getLoginMobile());
        ViewUtils.pressedView(iv_wecaht, iv_qq);
        tv_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_register.getPaint().setAntiAlias(true);//抗锯齿

        // The activity itself watches the password field; see afterTextChanged at the end, which
        // toggles iv_clear.
        et_pasw.addTextChangedListener(this);

        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Guards against text events that arrive after the bound views have been cleared
                // to null.
                if (iv_clear_mobile == null)
                    return;
                iv_clear_mobile.setVisibility(editable.toString().length() < 1 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.bt_login, R.id.tv_forget_password, R.id.tv_register, R.id.iv_wecaht, R.id.iv_qq, R.id.tv_user_protocol, R.id.tv_user_protocol1, R.id.iv_look_pasw, R.id.iv_clear, R.id.iv_clear_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_forget_password:
                // Request code 100 is matched in onActivityResult to copy back the mobile number
                // returned by that screen.
                startActivityForResult(new Intent(this, RegisterActivity.class).putExtra("isRegistrt", false), 100);
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class).putExtra("isRegistrt", true));
                break;
            case R.id.iv_wecaht://微信登录
                CommonOpenLoginSDK.loginWx(PhoneLoginActivity.this, this);
                break;
            case R.id.tv_user_protocol://用户协议
                startActivity(new Intent(this, AgreementWebViewActivity.class).putExtra("type", 2));
                break;
            case R.id.tv_user_protocol1:
                startActivity(new Intent(this, AgreementWebViewActivity.class).putExtra("type", 1));
                break;

            case R.id.iv_look_pasw:
                // The icon is swapped first, and the transformation is then chosen from the new
                // icon; if it now matches open_pasw the password is shown in plain text, otherwise
                // it is masked.
                iv_look_pasw.setImageResource(ViewUtils.isSameId(PhoneLoginActivity.this,
                        iv_look_pasw, R.drawable.open_pasw) ? R.drawable
                        .close_pasw : R.drawable.open_pasw);
                et_pasw.setTransformationMethod(ViewUtils.isSameId(this, iv_look_pasw,
                        R.drawable.open_pasw) ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Changing the transformation resets the cursor, so it is moved back to the end of
                // the text.
                et_pasw.setSelection(et_pasw.getText().length());
                break;
            case R.id.iv_clear:
                et_pasw.setText("");
                break;
            case R.id.iv_clear_mobile:
                et_mobile.setText("");
                break;
        }
    }

    /*
     * 正常手机号登录
     * */
    private void login() {
        // Checks run in order, and the first failure shows a toast and stops: empty mobile, empty
        // password, then a trimmed password shorter than 6 characters.
        if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(et_pasw.getText().toString().trim())) {
            ToastUtils.showShort("密码不能为空");
            return;
        }
        // Length is measured after trimming, so " 12345 " counts as 5 characters and is rejected.
        if (et_pasw.getText().toString().trim().length() < 6) {
            ToastUtils.showShort("密码不能少于6位");
            return;
        }

        // A click within one second of the previous attempt is dropped without any message.
        if (block())
            return;
        // The mobile number is sent trimmed, but the password is sent exactly as typed.
        iPresenter.login(et_mobile.getText().toString().trim(), et_pasw.getText().toString());
    }

    /**
     * 账号防重复点击
     */
    public boolean block() {
        // Each call resets the timer, even when blocked: clicks at 0 ms, 600 ms and 1400 ms give
        // false, true and true, because each gap is under 1000 ms.
        boolean flag = (System.currentTimeMillis() - lastSendMsgTime) < 1000;
        lastSendMsgTime = System.currentTimeMillis();
        return flag;
    }

    /*
     * 微信登录回调
     */
    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // Only when both accessToken and openid are non-empty is the Wx login sent to the
        // presenter; otherwise the callback does nothing.
        if (!TextUtils.isEmpty(map.get("accessToken")) && !TextUtils.isEmpty(map.get("openid")))
            iPresenter.wxLogin(map.get("accessToken"), map.get("openid"));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // The toast appends the throwable's toString to the failure text.
        ToastUtils.showShort("登录失败" + throwable.toString());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        ToastUtils.showShort("登录取消");

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /*
     * 账号是否正常登录接口回调
     */

    @Override
    public void showData(UserInfoBean.ContentBean bean, Boolean isOnReg) {
        // Returns early if the views were cleared, since the rest reads et_mobile and et_pasw.
        if (et_mobile == null)
            return;
        // A non-empty user means success; otherwise prohibit, msg and valid_time are passed to the
        // blocking dialog.
        if (ObjectUtils.isNotEmpty(bean.getUser())) {
            UserManager.login(this, bean, null);
            // Saves the trimmed mobile number and password before MainActivity is opened.
            UserManager.setLoginMobile(et_mobile.getText().toString().trim());//保存登录手机号
            UserManager.setWorld(et_pasw.getText().toString().trim());//保存登录密码
            startActity(this, MainActivity.class);
        } else {
            onValid(bean.getProhibit(), bean.getMsg(), bean.getValid_time());
        }
    }


    @Override
    public void onOneKeyLogin(UserInfoBean.ContentBean contentBean, boolean isAll) {
    }

    @Override
    public void getMobile(String phone) {

    }

    @Override
    public void showCode(String msg) {

    }

    @Override
    public void onResetSuccess() {

    }

    /**
     * 跳转登录设备验证
     */
    @Override
    public void checkDevice(UserInfoBean.ContentBean bean) {
        // Passes the trimmed phone number and the whole ContentBean to LoginDeviceCheckActivity
        // for the device check.
        Intent intent = new Intent(this, LoginDeviceCheckActivity.class);
        intent.putExtra("phoneNumber", et_mobile.getText().toString().trim());
        intent.putExtra("ContentBean", bean);
        startActivity(intent);
    }

    /*
     * 微信登录接口回调
     * */
    @Override
    public void onWxLoginSuccess(WXUserInFoBean.ContentBean bean) {
        try {
            if (ObjectUtils.isNotEmpty(bean.getUser())) {
                // A nonzero is_forc opens BindMobileActivity with that value and the converted
                // user bean, without logging in here; zero logs in and opens MainActivity.
                if (bean.getIs_forc() != 0) {
                    ActivityUtils.startActivity(new Intent(this, BindMobileActivity.class).putExtra("is_forc", bean.getIs_forc()).putExtra("bean", UserManager.getUserBean(bean.getUser())));
                } else {
                    UserManager.login(this, null, bean);
                    startActity(this, MainActivity.class);
                }
            } else {
                onValid(bean.getProhibit(), bean.getMsg(), bean.getValid_time());
            }
        } catch (Exception e) {
            // Any exception thrown while handling the result becomes a toast rather than a crash.
            ToastUtils.showShort("登录失败" + e.toString());
        }
    }

    @Override
    public void showFailData(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSubscribe() {
        // A new dialog is created for each request and closed by the onComplete() below.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "请稍等...");
        loadingDialog.show();
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    /*
     * 拿到中间人
     * */
    @Override
    public void getPresenter(LoginPre.IPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    // 用户是否禁用的对话框
    private void onValid(int prohibit, String msg, String valid_time) {
        // Dismissing the dialog already showing keeps only one prohibition dialog on screen.
        if (validTimeDialog != null && validTimeDialog.isShowing()) {
            validTimeDialog.dismiss();
        }
        // The bean field is replaced on each call and holds only the three values the dialog
        // shows.
        bean = new SendMsgBean.ContentBean();
        bean.setProhibit(prohibit);
        bean.setMsg(msg);
        bean.setValid_time(valid_time);
        validTimeDialog = new ValidTimeDialog(this, bean);
        // The dialog cannot be dismissed by touching outside it or by the back key, so it can only
        // be closed from its own controls.
        validTimeDialog.setCanceledOnTouchOutside(false);
        validTimeDialog.setCancelable(false);
        validTimeDialog.show();
    }

    private SendMsgBean.ContentBean bean;


    @Override
    protected int getLayout() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 (forgot password) with result 102 and non-null data copies the
        // returned "mobile" extra into the field.
        if (requestCode == 100 && resultCode == 102) {
            if (data != null) {
                if (et_mobile != null) {
                    et_mobile.setText(data.getStringExtra("mobile"));
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the password clear icon only while the field has at least one character.
        if (iv_clear == null)
            return;
        iv_clear.setVisibility(editable.toString().length() < 1 ? View.GONE : View.VISIBLE);
    }
}
