/*
 * Lets the user enter a mobile number, request an SMS code, set a password and bind the phone to
 * the user bean passed in through the intent. Taps go through onViewClicked. Sending a code
 * validates the number, calls the presenter's smsidentify and starts a countdown on the send
 * button. The confirm button checks the fields before calling bindphone. The presenter answers
 * through the view callbacks, which store the server code in sysCode and open or close a loading
 * dialog. On bind success they also save the user, sign in to IM and open MainActivity. The back
 * key and swipe-back are both disabled here.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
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
import com.altalix.live.bean.BindPhoneBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.presenter.activity.bindmobile.BindMobilePresenter;
import com.altalix.live.presenter.activity.bindmobile.BindMobilePresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.CountDownUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.VerificationUtils;
import com.altalix.live.utils.ViewUtils;

import java.util.List;

public class BindMobileActivity extends BaseActivity implements BindMobilePresenter.IBindMobileView<BindMobilePresenter.IBindMobilePresenter>, TextWatcher {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_pasw)
    EditText et_pasw;
    @BindView(R.id.et_msg_code)
    EditText et_msg_code;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.iv_look_pasw)
    ImageView iv_look_pasw;
    @BindView(R.id.rv_msg_code)
    RelativeLayout rv_msg_code;
    @BindView(R.id.bt_config)
    Button bt_config;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_clear_mobile)
    ImageView iv_clear_mobile;
    /**
     * Assigned only in getPresenter. The constructor call in initView does not store anything
     * here.
     */
    private BindMobilePresenter.IBindMobilePresenter iPresenter;
    /**
     * Holds the string passed to onSmsIdentifySuccess and is sent unchanged to bindphone. It stays
     * null until that callback runs.
     */
    private String sysCode;
    private CountDownUtil countDownUtil;
    /**
     * Becomes true when a send is attempted with a valid number, before any server reply. Nothing
     * in this class sets it back to false.
     */
    private boolean isSendCode;
    private Dialog loadingDialog;

    /**
     * Read from the "is_forc" intent extra, defaulting to 1. A value of 2 hides the back arrow,
     * but only when a user bean was supplied.
     */
    private int is_forc = 1;

    private UserInfoBean.ContentBean.UserBean userBean;

    @Override
    public void getPresenter(BindMobilePresenter.IBindMobilePresenter iBindMobilePresenter) {
        iPresenter = iBindMobilePresenter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With swipe-back off and onBackPressed empty, the title arrow and a successful bind are
        // what finish this screen.
        getSwipeBackLayout().setEnableGesture(false);
        new BindMobilePresenterImp(this);
        initView();
    }

    private void initView() {

        BarUtils.setStatusBarLightMode(getWindow(),false);
        tv_title.setText("绑定手机号");
        et_pasw.setHint("设置新密码，6-20位数字加字母");
        rv_msg_code.setVisibility(View.VISIBLE);
        is_forc = getIntent().getIntExtra("is_forc", 1);
        userBean = (UserInfoBean.ContentBean.UserBean) getIntent().getSerializableExtra("bean");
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
                // unbind nulls this field. A text change arriving after teardown then returns here
                // instead of throwing.
                if (iv_clear_mobile==null)return;
                iv_clear_mobile.setVisibility(s.toString().length() < 1 ? View.GONE : View.VISIBLE);
            }
        });
        // Without a user bean, the arrow keeps its layout visibility whatever is_forc holds.
        if (userBean != null){
            iv_title_back.setVisibility(is_forc==2?View.GONE:View.VISIBLE);
        }

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected boolean isSetTitle() {
        return false;
    }

    @OnClick({R.id.iv_title_back, R.id.tv_send_code, R.id.iv_look_pasw,R.id.iv_clear,R.id.iv_clear_mobile,
            R.id.bt_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.iv_look_pasw:
                // The icon is swapped first, then tested again. Going from open_pasw to close_pasw
                // makes the second test false, so the password is masked. Going from close_pasw to
                // open_pasw shows it in plain text. The open icon therefore marks a visible
                // password.
                iv_look_pasw.setImageResource(ViewUtils.isSameId(this, iv_look_pasw, R.drawable.open_pasw) ? R.drawable.close_pasw : R.drawable.open_pasw);
                et_pasw.setTransformationMethod(ViewUtils.isSameId(this, iv_look_pasw, R.drawable.open_pasw) ?
                        HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Keeps the cursor after the last character once the transformation method
                // changes.
                et_pasw.setSelection(et_pasw.getText().length());
                break;
            case R.id.bt_config:
                // Only a send attempt is required here. The typed code itself is checked for
                // emptiness in initNext.
                if (!isSendCode) {
                    ToastUtils.showShort("请先获取验证码");
                    return;
                }
                initNext();
                break;
            case R.id.iv_clear:
                et_pasw.setText("");
                break;
            case R.id.iv_clear_mobile:
                et_mobile.setText("");
                break;


        }
    }

    private void sendCode() {
        // The number is trimmed before every check. A number made only of spaces is rejected as
        // empty before the format check in VerificationUtils.phonenum.
        if (et_mobile.getText().toString().trim().equals("")) {
            ToastUtils.showShort("手机号码不能为空");
            return;
        }

        if (!VerificationUtils.phonenum(et_mobile.getText().toString().trim())) {
            ToastUtils.showShort("手机号输入有误");
            return;
        }
        // Set before the presenter request, so onFail leaves it true even though the send was
        // rejected.
        isSendCode = true;
        iPresenter.smsidentify(et_mobile.getText().toString().trim());
        countDownUtil = new CountDownUtil(tv_send_code);
        // 60000 ms gives a 60-second countdown on the send button. A new CountDownUtil replaces
        // the previous one on each valid send.
        countDownUtil.setCountDownMillis(60000).setCountDownColor(R.color.black, R.color.gray).start();
    }


    /**
     * The checks run in order: mobile, code, non-empty password, then password length. The first
     * failure shows its toast and stops. For example, "abc12" trims to 5 characters and stops at
     * the length check.
     */
    private void initNext() {
        if (et_mobile.getText().toString().trim().equals("")) {
            ToastUtils.showShort("手机号码不能为空");
            return;
        }

        if (et_msg_code.getText().toString().trim().equals("")) {
            ToastUtils.showShort("验证码不能为空");
            return;
        }

        if (et_pasw.getText().toString().trim().equals("")) {
            ToastUtils.showShort("密码不能为空");
            return;
        }

        if (et_pasw.getText().toString().trim().length() < 6) {
            ToastUtils.showShort("密码不能少于6位");
            return;
        }
        // uid and token come from the intent's "bean" extra. sysCode is null if
        // onSmsIdentifySuccess has not run yet.
        iPresenter.bindphone(userBean.getUid(), userBean.getToken(), et_mobile.getText().toString().trim(), et_pasw.getText().toString().trim(),
                et_msg_code.getText().toString().trim(), sysCode);
    }


    /**
     * Does not call super, so the back key leaves the screen open.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Each request start replaces loadingDialog with a new dialog. onError and onComplete close
     * whichever dialog is current.
     */
    @Override
    public void onSubscribe() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "请稍等");
        loadingDialog.show();
    }

    @Override
    public void onSmsIdentifySuccess(String s) {
        sysCode = s;
        ToastUtils.showShort("验证码下发成功");

    }

    @Override
    public void onBindPhoneSuccess() {
        // Without a user bean nothing happens, and the screen stays open.
        if (userBean == null) return;
        UserManager.saveUser(userBean);
        // The preference key is written with this exact casing. Any reader must use the same
        // string.
        SPUtils.getInstance().put("lOGIN", true);
        IMHelper.loginNim(this, userBean.getYx_accid(), userBean.getYx_token());
        ToastUtils.showShort("绑定成功");

        ActivityUtils.startActivity(MainActivity.class);

        UserManager.setNewRegisterHintGuide();
        finish();
    }

    @Override
    public void onMobileBindAlertSuccess(List<BindPhoneBean.ContentBean.DataBean> bindPhoneBeans) {

    }

    @Override
    public void onFail(String s) {
        // Resets the countdown so the send button works again. Unlike onError, it does not close
        // the loading dialog.
        if (ObjectUtils.isNotEmpty(countDownUtil)) {
            countDownUtil.reset();
        }
        ToastUtils.showShort(s);
    }

    @Override
    public void onError(String s) {
        ToastUtils.showShort(s);
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The same unbind guard as the mobile watcher. This watcher is registered on the password
        // field and toggles its clear icon.
        if (iv_clear==null)return;
        iv_clear.setVisibility(s.toString().length() < 1 ? View.GONE : View.VISIBLE);
    }
}
