/*
 * Login screen that gates the wx, phone and one-key login routes on a privacy checkbox, then sends
 * each result to the main screen, a binding screen or a validity dialog. Clicks arrive in
 * onViewClicked. The wx route goes through CommonOpenLoginSDK and returns through the
 * UMAuthListener callbacks, which pass accessToken and openid to the presenter. The one-key route
 * runs the UMVerifyHelper auth page, passes its token to the presenter and is answered through
 * onOneKeyLogin. The presenter's onSubscribe, onComplete and showFailData calls open and close the
 * shared loadingDialog and mProgressDialog fields.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.SendMsgBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.bean.WXUserInFoBean;
import com.altalix.live.dialog.ValidTimeDialog;
import com.altalix.live.presenter.dialog.login.LoginImp;
import com.altalix.live.presenter.dialog.login.LoginPre;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.webview.AgreementWebViewActivity;
import com.altalix.live.ui.umenglogin.AuthPageConfig;
import com.altalix.live.ui.umenglogin.BaseUIConfig;
import com.altalix.live.ui.umenglogin.UMConstant;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;
import com.altalix.live.utils.um.CommonOpenLoginSDK;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import java.util.Map;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity implements LoginPre.IView<LoginPre.IPresenter>, UMAuthListener {

    /**
     * Ban details handed to ValidTimeDialog. Filled each time onValid creates the dialog.
     */
    private SendMsgBean.ContentBean bean;
    /**
     * Created by onValid on each call. A later onValid call dismisses the earlier dialog and
     * shows a new one with the new bean.
     */
    private ValidTimeDialog validTimeDialog;
    @BindView(R.id.iv_btn_check)
    ImageView ivBtnCheck;
    @BindView(R.id.tv_user_protocol)
    TextView tv_user_protocol;
    @BindView(R.id.tv_user_protocol1)
    TextView tv_user_protocol1;

    @BindView(R.id.iv_wecaht)
    TextView iv_wecaht;
    @BindView(R.id.iv_qq)
    TextView iv_qq;
    @BindView(R.id.iv_phone)
    TextView iv_phone;
    /**
     * Assigned only by getPresenter; onComplete with a map and getResultWithToken use it without a
     * null check, so getPresenter must have run before any login result arrives.
     */
    private LoginPre.IPresenter iPresenter;
    /**
     * Privacy checkbox state, false for each new activity; while it is false the wx, phone and
     * one-key buttons only show a toast. It is separate from the isCheck flag used inside the auth
     * page.
     */
    private boolean mSelectCheckYXZC = false;

    @BindView(R.id.iv_phone_one_login)
    TextView iv_phone_one_login;
    /**
     * Created once in initUMengSdk; oneKeyLogin reuses it and installs its own listeners on it.
     */
    private UMVerifyHelper mPhoneNumberAuthHelper;
    /**
     * Built by BaseUIConfig.init for mUIType; oneKeyLogin calls configAuthPage before each auth
     * request, and release runs after a 600000 token success or any failure.
     */
    private AuthPageConfig mUIConfig;
    private UMConstant.UI_TYPE mUIType = UMConstant.UI_TYPE.FULL_PORT;
    /**
     * Shown when the auth page's login button is pressed with isCheck set; closed by onComplete or
     * showFailData.
     */
    private Dialog mProgressDialog;
    /**
     * Reassigned by onSubscribe and by oneKeyLogin each time they run; onComplete and showFailData
     * close whichever dialog the field holds at that moment.
     */
    private Dialog loadingDialog;
    /**
     * Holds the initUMengSdk listener first; oneKeyLogin replaces it with a new one on each call.
     */
    private UMTokenResultListener mTokenResultListener;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Turns off the swipe-back gesture, so this screen cannot be dismissed by swiping.
        getSwipeBackLayout().setEnableGesture(false);
        new LoginImp(this);
        ViewUtils.pressedView(iv_wecaht, iv_qq, iv_phone, iv_phone_one_login);
        UserManager.setSecondLogin();
        BarUtils.setStatusBarLightMode(getWindow(), false);

        // Runs after the views are bound, because it and its listener touch iv_phone_one_login.
        initUMengSdk();
    }


    @OnClick({
            R.id.tv_user_protocol,
            R.id.tv_user_protocol1,
            R.id.iv_wecaht, R.id.iv_qq, R.id.iv_phone, R.id.iv_phone_one_login, R.id.iv_btn_check})
    public void onViewClicked(View view) {
        // Each login case checks mSelectCheckYXZC before acting. iv_qq is bound, but its case does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_wecaht: {
                if (mSelectCheckYXZC) {
                    CommonOpenLoginSDK.loginWx(this, this);
                } else {
                    ToastUtils.showShort("请勾选隐私政策");
                }
                break;
            }
            case R.id.iv_qq: {
                break;
            }
            case R.id.iv_phone: {
                if (mSelectCheckYXZC) {
                    ActivityUtils.startActivity(PhoneLoginActivity.class);
                } else {
                    ToastUtils.showShort("请勾选隐私政策");
                }
                break;
            }
            case R.id.iv_btn_check: {
                // Flips the flag and swaps the icon to match; starting from false, one tap sets it
                // to true and shows say_hello_act.
                mSelectCheckYXZC = !mSelectCheckYXZC;
                if (mSelectCheckYXZC)
                    ivBtnCheck.setImageResource(R.drawable.say_hello_act);
                else
                    ivBtnCheck.setImageResource(R.drawable.ask_chat_cir);
                break;
            }
            case R.id.tv_user_protocol: {
                // Both protocol links open AgreementWebViewActivity and differ only in the type
                // extra: 2 here and 1 for tv_user_protocol1.
                startActivity(new Intent(this, AgreementWebViewActivity.class).putExtra("type", 2));
                break;
            }
            case R.id.tv_user_protocol1: {
                startActivity(new Intent(this, AgreementWebViewActivity.class).putExtra("type", 1));
                break;
            }
            case R.id.iv_phone_one_login: {
                if (mSelectCheckYXZC) {
                    oneKeyLogin();
                } else {
                    ToastUtils.showShort("请勾选隐私政策");
                }
                break;
            }
        }
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
        // Both accessToken and openid must be non-empty; otherwise the result is dropped with no
        // message.
        if (!TextUtils.isEmpty(map.get("accessToken")) && !TextUtils.isEmpty(map.get("openid")))
            iPresenter.wxLogin(map.get("accessToken"), map.get("openid"));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // The throwable's toString is appended to the toast text.
        ToastUtils.showShort("登录失败" + throwable.toString());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        ToastUtils.showShort("登录取消");
    }

    @Override
    public void checkDevice(UserInfoBean.ContentBean bean) {
    }

    @Override
    public void getMobile(String mobile) {
    }

    @Override
    public void showCode(String message) {


    }

    @Override
    public void onResetSuccess() {

    }

    @Override
    public void onOneKeyLogin(UserInfoBean.ContentBean bean, boolean needBindUserInfo) {
        // A result with an empty user shows the validity dialog and closes the auth page below.
        if (ObjectUtils.isNotEmpty(bean.getUser())) {
            // A non-empty user is logged in and its reward_diamonds value is stored under
            // RewardDiamonds before the next screen is chosen.
            UserManager.login(this, bean, null);
            SPUtils.getInstance().put("RewardDiamonds", bean.getReward_diamonds());

            // When needBindUserInfo is true the user bean is handed to BindUserInfoActivity;
            // otherwise MainActivity opens.
            if (needBindUserInfo) {
                startActivity(new Intent(this, BindUserInfoActivity.class).putExtra("userinfo", bean.getUser()));
            } else {
                if (ObjectUtils.isNotEmpty(bean.getUser())) {
                    UserManager.login(this, bean, null);
                    startActity(this, MainActivity.class);
                } else {
                    onValid(bean.getProhibit(), bean.getMsg(), bean.getValid_time());
                }
            }
        } else {
            onValid(bean.getProhibit(), bean.getMsg(), bean.getValid_time());
        }
        // The auth page is hidden and closed on every outcome, including the validity-dialog path.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.hideLoginLoading();
            mPhoneNumberAuthHelper.quitLoginPage();
        }
    }

    @Override
    public void onWxLoginSuccess(WXUserInFoBean.ContentBean bean) {
        // Any exception in this handler is caught and ignored, so the screen stays as it is and no
        // message is shown.
        try {
            if (ObjectUtils.isNotEmpty(bean.getUser())) {
                // A non-zero is_forc sends the converted user and is_forc to BindMobileActivity
                // without saving the user here; an is_forc of 0 takes the branch that saves the
                // user and logs in.
                if (bean.getIs_forc() != 0) {
                    ActivityUtils.startActivity(new Intent(LoginActivity.this, BindMobileActivity.class).putExtra("is_forc", bean.getIs_forc()).putExtra("bean", getUserBean(bean.getUser())));
                } else {
                    // The zero path saves the converted user, logs in through IMHelper with
                    // yx_accid and yx_token, sets the lOGIN flag, opens MainActivity and finishes
                    // this activity.
                    UserManager.saveUser(getUserBean(bean.getUser()));
                    IMHelper.loginNim(this, bean.getUser().getYx_accid(), bean.getUser().getYx_token());
                    ToastUtils.showShort("登录成功");
                    SPUtils.getInstance().put("lOGIN", true);
                    ActivityUtils.startActivity(MainActivity.class);
                    finish();
                }
            } else {
                // An empty user means the response's prohibit, msg and valid_time go to onValid.
                onValid(bean.getProhibit(), bean.getMsg(), bean.getValid_time());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showData(UserInfoBean.ContentBean bean, Boolean aBoolean) {


    }


    /**
     * 显示失败的数据
     *
     * @param message
     */
    @Override
    public void showFailData(String message) {
        // Shows the message, then closes everything a login attempt may have opened: the auth page
        // and both loading dialogs.
        ToastUtils.showShort(message);
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.hideLoginLoading();
            mPhoneNumberAuthHelper.quitLoginPage();
        }
        LoadingDialogUtils.closeDialog(loadingDialog);
        LoadingDialogUtils.closeDialog(mProgressDialog);
    }

    /**
     * 显示对话框
     */
    @Override
    public void onSubscribe() {
        // Each presenter request gets a new dialog in loadingDialog, which onComplete or
        // showFailData later closes.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "请稍等...");
        loadingDialog.show();
    }

    /**
     * 关闭对话框
     */
    @Override
    public void onComplete() {
        // Also closes mProgressDialog, which the auth page's login button opens.
        LoadingDialogUtils.closeDialog(loadingDialog);
        LoadingDialogUtils.closeDialog(mProgressDialog);
    }


    @Override
    public void getPresenter(LoginPre.IPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    /**
     * Dismisses any dialog already showing, so only one is visible. It then builds a new bean from
     * the three values and shows a dialog that neither back nor an outside tap can close.
     */
    private void onValid(int prohibit, String msg, String valid_time) {
        if (validTimeDialog != null) {
            validTimeDialog.dismiss();
        }
        bean = new SendMsgBean.ContentBean();
        bean.setProhibit(prohibit);
        bean.setMsg(msg);
        bean.setValid_time(valid_time);
        validTimeDialog = new ValidTimeDialog(this, bean);
        validTimeDialog.setCanceledOnTouchOutside(false);
        validTimeDialog.setCancelable(false);
        validTimeDialog.show();

    }

    /**
     * 吧微信返回的数据转换成userbean
     *
     * @param user
     */
    private UserInfoBean.ContentBean.UserBean getUserBean(WXUserInFoBean.ContentBean.UserBean user) {
        // Copies the wx user field by field into the type that UserManager.saveUser and
        // BindMobileActivity take; a field not listed here keeps its default value in the new
        // bean.
        UserInfoBean.ContentBean.UserBean userBean = new UserInfoBean.ContentBean.UserBean();
        userBean.setAge(user.getAge());
        userBean.setAi(user.getAi());
        userBean.setAnswer_rate(user.getAnswer_rate());
        userBean.setAudio_per_pay(user.getAudio_per_pay());
        userBean.setBalance(user.getBalance());
        userBean.setBirthday(user.getBirthday());
        userBean.setCity(user.getCity());
        userBean.setCity_code(user.getCity_code());
        userBean.setGender(user.getGender());
        userBean.setGzt_num(user.getGzt_num());
        userBean.setGzw_num(user.getGzw_num());
        userBean.setHasSaveQR(user.getHasSaveQR());
        userBean.setInvalid(user.getInvalid());
        userBean.setInvite_code(user.getInvite_code());
        userBean.setIs_anchor(user.getIs_anchor());
        userBean.setIs_bind_mobile(user.getIs_bind_mobile());
        userBean.setInvited(user.getInvited());
        userBean.setIs_tourist(user.getIs_tourist());
        userBean.setLat(user.getLat());
        userBean.setLevel(user.getLevel());
        userBean.setLevel_name(user.getLevel_name());
        userBean.setLng(user.getLng());
        userBean.setNext_level(user.getNext_level());
        userBean.setNext_level_name(user.getNext_level_name());
        userBean.setNickname(user.getNickname());
        userBean.setPortrait(user.getPortrait());
        userBean.setProportion(user.getProportion());
        userBean.setShared_number(user.getShared_number());
        userBean.setSignature(user.getSignature());
        userBean.setSms_per_pay(user.getSms_per_pay());
        userBean.setTags(user.getTags());
        userBean.setToken(user.getToken());
        userBean.setUid(user.getUid());
        userBean.setValid_time(user.getValid_time());
        userBean.setVideo_per_pay(user.getVideo_per_pay());
        userBean.setVip(user.getVip());
        userBean.setVip_time(user.getVip_time());
        userBean.setYx_accid(user.getYx_accid());
        userBean.setYx_token(user.getYx_token());
        return userBean;
    }


    public void initUMengSdk() {
        // Only logs, except that a success code of 600024 makes the one-key button visible and a
        // failure releases mUIConfig.
        mTokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                LogUtils.e("onTokenSuccess：" + s);
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    if ("600024".equals(tokenRet.getCode())) {
                        ViewUtils.setVisible(iv_phone_one_login);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                LogUtils.e("获取token失败：" + s);
                mUIConfig.release();
            }
        };
        // getInstance receives this listener; oneKeyLogin later replaces it through
        // setAuthListener.
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, mTokenResultListener);
        // The auth SDK key comes from the umeng_login_retail string resource, and SDK logging is
        // off.
        mPhoneNumberAuthHelper.setAuthSDKInfo(getString(R.string.umeng_login_retail));
        mPhoneNumberAuthHelper.setLoggerEnable(false);
        mUIConfig = BaseUIConfig.init(mUIType, this, mPhoneNumberAuthHelper);
        // Shows the one-key button right away, whether or not the listener reports 600024.
        ViewUtils.setVisible(iv_phone_one_login);
    }

    private void oneKeyLogin() {
        // The loading dialog stays up until the auth page reports 600001 or the request fails.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "请稍等...");
        loadingDialog.show();
        mUIConfig.configAuthPage();
        mTokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                LogUtils.e("onTokenSuccess");
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    // Codes are compared as strings. 600001 closes loadingDialog, while 600000
                    // sends the token to the presenter and releases mUIConfig; any other success
                    // code does nothing.
                    if ("600001".equals(tokenRet.getCode())) {
                        LogUtils.e("唤起授权页成功：" + s);
                        LoadingDialogUtils.closeDialog(loadingDialog);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        LogUtils.e("获取token成功");
                        getResultWithToken(tokenRet.getToken());
                        mUIConfig.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // Every failure closes the loading dialog and the auth page before the toast, and
                // releases mUIConfig even if parsing the JSON throws.
                LogUtils.e("获取token失败：" + s);
                LoadingDialogUtils.closeDialog(loadingDialog);
                mPhoneNumberAuthHelper.hideLoginLoading();
                mPhoneNumberAuthHelper.quitLoginPage();

                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    // 700000 shows nothing, each listed code has a fixed toast, and any other code
                    // is appended to the generic failure text.
                    switch (tokenRet.getCode()) {
                        case "700000":// 用户取消
                            break;
                        case "600015":// 超时
                            ToastUtils.showShort("一键登录失败 请求超时");
                            break;
                        case "600013":// 系统维护 暂不可用
                            ToastUtils.showShort("一键登录失败 系统维护，功能不可用");
                            break;
                        case "600021":// 已切换上网卡
                            ToastUtils.showShort("一键登录失败 用户已切换上网卡");
                            break;
                        case "600014":// 额度上线
                            ToastUtils.showShort("一键登录失败 该功能已达最大调用次数");
                            break;
                        case "600008":// 蜂窝网络未开启
                            ToastUtils.showShort("一键登录失败 蜂窝网络未开启");
                            break;
                        default:
                            ToastUtils.showShort("一键登录失败 " + tokenRet.getCode());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mUIConfig.release();
            }
        };
        // A one-element array lets the anonymous listener flip it. It starts true and is separate
        // from mSelectCheckYXZC.
        boolean[] isCheck = {true};
        mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener);
        mPhoneNumberAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                switch (code) {
                    case "700000": // 点击授权页返回按钮
                        LogUtils.e("点击了授权页默认返回按钮");
                        mPhoneNumberAuthHelper.quitLoginPage();
                        break;
                    case "700002": //点击授权页默认登录按钮
                        // When isCheck is set, the SDK's own loading view is hidden and
                        // mProgressDialog is created on ActivityUtils.getTopActivity() rather than
                        // on this activity.
                        if (isCheck[0]) {
                            mPhoneNumberAuthHelper.hideLoginLoading();
                            mProgressDialog = LoadingDialogUtils.createLoadingDialog(ActivityUtils.getTopActivity(), "请稍等...");
                            mProgressDialog.show();
                        } else {
                            ToastUtils.showShort("请勾选隐私政策");
                        }
                        break;
                    case "700003": //切换协议选择框状态
                        // Each 700003 click flips the flag; going from true to false makes the
                        // next 700002 click show only a toast.
                        isCheck[0] = !isCheck[0];
                        break;
                }
            }
        });
        // Called last, so both listeners are in place before any callback can arrive; 5000 is
        // passed as the request timeout.
        mPhoneNumberAuthHelper.getLoginToken(this, 5000);
        LogUtils.e("正在唤起授权页 ");
    }

    public void getResultWithToken(String token) {
        LogUtils.e("getResultWithToken");
        // Passes the umeng_appkey string resource together with the token to the presenter.
        iPresenter.oneKeyLogin(getString(R.string.umeng_appkey), token);
    }

}
