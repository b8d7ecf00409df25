/*
 * Sends the dialog's account requests (logins, SMS codes, registration, password reset and a few
 * more) to the server and reports each outcome through the caller's LoginModel callbacks. Each
 * method takes the map from HttpNetUtil.getInstance().getHttpValue(), adds its own fields, and
 * turns the map into a body with HttpNetUtil.createRequestBody. It then subscribes to the matching
 * RetrofitUtils.instanceApi(false, true) call. Every observer forwards onSubscribe, treats a
 * response code of "0" as success and routes other codes to getLoginFailModelData, mostly with the
 * server message. Only password login stores the returned user in UserManager, and
 * checkCodeReplaceDevice later reads the uid from there.
 */
package com.altalix.live.model.dialog.login;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altalix.live.base.BaseApplication;
import com.altalix.live.bean.MobileBean;
import com.altalix.live.bean.MsgCodeBean;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.bean.WXUserInFoBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.AppUtils;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields, so one instance can serve overlapping requests; each call's observer captures
 * its own loginModel and reports only to it.
 */
public class LoginModelImp implements ILoginModel {

    /**
     * Password login sends mobile and pwd with uid -1, the same uid that register, resetPwd,
     * wxLogin and sendCode send.
     */
    @Override
    public void login(String phone, String password, final LoginModel loginModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("mobile", phone);
        httpValue.put("pwd", password);
        httpValue.put("uid", -1);
        RetrofitUtils.instanceApi(false, true)
                .login(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is not kept, so a started request cannot be cancelled
                        // through this class; the callback only learns that the request began.
                        loginModel.onSubscribe();
                    }

                    @Override
                    public void onNext(UserInfoBean loginBean) {
                        // Success needs code "0" and non-empty content; with code "0" but empty
                        // content neither getSuccess nor the failure callback runs, and the caller
                        // sees only onComplete.
                        if (loginBean.getCode().equals("0")) {
                            if (ObjectUtils.isNotEmpty(loginBean.getContent())) {
                                // The callback runs before UserManager.setUserBean stores the
                                // content, so the stored user changes only after getSuccess
                                // returns; login passes false here where register and oneKeyLogin
                                // pass true.
                                loginModel.getSuccess(loginBean.getContent(), false);
                                UserManager.setUserBean(loginBean.getContent());
                            }
                        } else {
                            loginModel.getLoginFailModelData(loginBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginModel.getLoginFailModelData(e.toString());
                        // RxJava delivers either onError or onComplete, never both, so onComplete
                        // is called here as well to give the caller a closing signal on failures
                        // too.
                        loginModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        loginModel.onComplete();
                    }
                });
    }

    @Override
    public void oneKeyLogin(String appid, String token, final LoginModel loginModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("app_key", appid);
        httpValue.put("auth_token", token);

        String shareCode = UserManager.getShareCode();
        if (ObjectUtils.isNotEmpty(shareCode)) {
            // The share code is read as a JSON object of string values; unlike register, a parse
            // exception is not caught here and leaves this method before any request is sent.
            Map<String, String> shareMap = new Gson().fromJson(shareCode, new TypeToken<HashMap<String, String>>() {
            }.getType());
            // putAll overwrites keys that are already present, so a share entry named app_key
            // would replace the value set above, while isRoot is written afterwards; for example,
            // a share of {"isRoot":"x"} still ends with the AppUtils.isRoot() value.
            httpValue.putAll(shareMap);
        }

        httpValue.put("isRoot", AppUtils.isRoot());

        RetrofitUtils.instanceApi(false, true)
                .authLogin(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loginModel.onSubscribe();
                    }

                    @Override
                    public void onNext(UserInfoBean quickRegisterBean) {
                        if (quickRegisterBean.getCode().equals("0")) {
                            // Content is forwarded without the emptiness check that login uses,
                            // and it is not stored in UserManager.
                            loginModel.getSuccess(quickRegisterBean.getContent(), true);
                        } else {
                            // A fixed prefix is joined to the server message, so the caller gets
                            // one combined string.
                            loginModel.getLoginFailModelData("注册失败" + quickRegisterBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Transport errors are reported as e.toString(), which gives the
                        // exception class name followed by its message.
                        loginModel.getLoginFailModelData(e.toString());

                    }

                    @Override
                    public void onComplete() {
                        loginModel.onComplete();
                    }
                });
    }

    @Override
    public void sendSmsCode(String phone, final LoginModel loginModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("mobile", phone);
        RetrofitUtils.instanceApi(false, true)
                .sendsmscode(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<MsgCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loginModel.onSubscribe();
                    }

                    @Override
                    public void onNext(MsgCodeBean msgCodeBean) {
                        if (msgCodeBean.getCode().equals("0")) {
                            // As in login, code "0" with empty content produces no success or
                            // failure callback, only onComplete.
                            if (ObjectUtils.isNotEmpty(msgCodeBean.getContent())) {
                                loginModel.getSuccessCode(msgCodeBean.getContent().getNonce());
                            }
                        } else {
                            loginModel.getLoginFailModelData(msgCodeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginModel.getLoginFailModelData(e.toString());
                        loginModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        loginModel.onComplete();
                    }
                });
    }

    @Override
    public void register(String nonce, String mobile, String identifyCode, String pwd, final LoginModel loginModel) {

        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("nonce", nonce);
        httpValue.put("uid", -1);
        httpValue.put("identify_code", identifyCode);
        httpValue.put("mobile", mobile);
        httpValue.put("pwd", pwd);
        httpValue.put("isRoot", AppUtils.isRoot());

        // Any exception while reading, parsing or merging the share code is caught and printed,
        // including a null parse result reaching putAll, so the request still goes out without
        // share fields. Because the merge runs last, share keys can overwrite isRoot and any other
        // field set above.
        try {
            String shareCode = UserManager.getShareCode();
            Map<String, Object> shareMap = new Gson().fromJson(shareCode, new TypeToken<HashMap<Object, Object>>() {
            }.getType());
            httpValue.putAll(shareMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RetrofitUtils.instanceApi(false, true)
                .sendCode(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loginModel.onSubscribe();
                    }

                    @Override
                    public void onNext(UserInfoBean quickRegisterBean) {
                        if (quickRegisterBean.getCode().equals("0")) {
                            // The content goes to getSuccess unchecked and may be empty; it is not
                            // stored in UserManager.
                            loginModel.getSuccess(quickRegisterBean.getContent(), true);
                        } else {
                            loginModel.getLoginFailModelData("注册失败" + quickRegisterBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginModel.getLoginFailModelData(e.toString());
                        loginModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        loginModel.onComplete();
                    }

                });
    }

    @Override
    public void resetPwd(String nonce, String mobile, String identifyCode, String newPwd, final LoginModel loginModel) {

        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("nonce", nonce);
        httpValue.put("identify_code", identifyCode);
        httpValue.put("mobile", mobile);
        httpValue.put("new_pwd", newPwd);
        httpValue.put("uid", -1);

        // token and pwd are sent as empty strings in the same body.
        httpValue.put("token", "");
        httpValue.put("pwd", "");

        RetrofitUtils.instanceApi(false, true)
                .resetpwd(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<ResposeTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loginModel.onSubscribe();
                    }

                    @Override
                    public void onNext(ResposeTypeBean resposeTypeBean) {
                        if (resposeTypeBean.getCode().equals("0")) {
                            // No response content is read; only the success signal is forwarded.
                            loginModel.onResetSuccess();

                        } else {
                            loginModel.getLoginFailModelData(resposeTypeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginModel.getLoginFailModelData(e.toString());
                        loginModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        loginModel.onComplete();
                    }

                });
    }

    @Override
    public void getmobile(final LoginModel loginModel) {
        RetrofitUtils.instanceApi(false, true)
                .getmobile(HttpNetUtil.createRequestBody(HttpNetUtil.getInstance().getHttpValue()))
                .subscribe(new Observer<MobileBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loginModel.onSubscribe();
                    }

                    @Override
                    public void onNext(MobileBean mobileBean) {
                        if (mobileBean.getCode().equals("0")) {
                            // An empty content with code "0" is dropped silently, as in login.
                            if (ObjectUtils.isNotEmpty(mobileBean.getContent())) {
                                loginModel.getMobile(mobileBean.getContent().getMobile());
                            }
                        } else {
                            loginModel.getLoginFailModelData(mobileBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginModel.getLoginFailModelData(e.toString());
                        loginModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        loginModel.onComplete();

                    }
                });
    }

    @Override
    public void checkCodeReplaceDevice(String nonce, String mobile, String code, final LoginModel loginModel) {

        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("mobile", mobile);
        httpValue.put("identify_code", code);
        httpValue.put("nonce", nonce);
        // Requires a user previously stored in UserManager, which login does on success; the
        // getter chain is used without a null check.
        httpValue.put("uid", UserManager.getUserBean().getUser().getUid());
        httpValue.put("isRoot", AppUtils.isRoot());
        RetrofitUtils.instanceApi(false, true)
                .checkdevicecode(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<UserInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        loginModel.onSubscribe();
                    }

                    @Override
                    public void onNext(UserInfoBean loginBean) {
                        if (loginBean.getCode().equals("0")) {
                            // The returned UserInfoBean content is ignored and UserManager is not
                            // updated; only success is signalled.
                            loginModel.onCheckCodeSuccess();
                        } else {
                            loginModel.getLoginFailModelData(loginBean.getMsg());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginModel.getLoginFailModelData(e.toString());
                        loginModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        loginModel.onComplete();

                    }
                });
    }

    @Override
    public void wxLogin(String access_token, String openid, final LoginModel loginModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("access_token", access_token);
        httpValue.put("openid", openid);
        httpValue.put("uid", -1);
        httpValue.put("isRoot", AppUtils.isRoot());
        String shareCode = UserManager.getShareCode();
        if (ObjectUtils.isNotEmpty(shareCode)) {
            Map<String, String> shareMap = new Gson().fromJson(shareCode, new TypeToken<HashMap<String, String>>() {
            }.getType());
            httpValue.putAll(shareMap);
        }
        // deviceId is written after the share merge, so a share entry cannot replace it, whereas
        // uid and isRoot, which are set before the merge, can be overwritten.
        httpValue.put("deviceId", AppUtils.getDeviceId(BaseApplication.getContexts()));

        RetrofitUtils.instanceApi(false, true)
                .wxLogin(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<WXUserInFoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loginModel.onSubscribe();
                    }

                    @Override
                    public void onNext(WXUserInFoBean wxUserInFoBean) {
                        if (wxUserInFoBean.getCode().equals("0")) {
                            // Unlike login, code "0" with empty content is reported as a failure
                            // using the server message, so every response ends in either success
                            // or failure.
                            if (ObjectUtils.isNotEmpty(wxUserInFoBean.getContent())) {
                                loginModel.getWxLoginSuccess(wxUserInFoBean.getContent());
                            } else {
                                loginModel.getLoginFailModelData(wxUserInFoBean.getMsg());
                            }
                        } else {
                            loginModel.getLoginFailModelData(wxUserInFoBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginModel.getLoginFailModelData(e.toString());
                        loginModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        loginModel.onComplete();
                    }

                });
    }

    @Override
    public void sendCode(String phone, final LoginModel loginModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("mobile", phone);
        httpValue.put("uid", -1);
        RetrofitUtils.instanceApi(false, true)
                .phoneLogin(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<MsgCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loginModel.onSubscribe();
                    }

                    @Override
                    public void onNext(MsgCodeBean msgCodeBean) {
                        if (msgCodeBean.getCode().equals("0")) {
                            if (ObjectUtils.isNotEmpty(msgCodeBean.getContent())) {
                                // Code "0" with empty content is treated as a failure and reported
                                // with the server message.
                                loginModel.getSuccessCode(msgCodeBean.getContent().getNonce());
                            } else {
                                loginModel.getLoginFailModelData(msgCodeBean.getMsg());
                            }
                        } else {
                            // Code "2004" is answered with a fixed local message in place of the
                            // server's; every other non-zero code passes the server message
                            // through.
                            if (msgCodeBean.getCode().equals("2004")) {
                                loginModel.getLoginFailModelData("该手机号已注册请勿重复注册");
                            } else {
                                loginModel.getLoginFailModelData(msgCodeBean.getMsg());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginModel.getLoginFailModelData(e.toString());
                        loginModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        loginModel.onComplete();
                    }
                });
    }
}
