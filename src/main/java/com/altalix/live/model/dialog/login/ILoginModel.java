/*
 * Declares the login-related requests: phone number lookup, one-key and password login,
 * registration, WeChat login, password reset, checkCodeReplaceDevice and two code-sending calls.
 * All of them report through the nested LoginModel callback.
 */
package com.altalix.live.model.dialog.login;

import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.bean.WXUserInFoBean;

public interface ILoginModel {
  interface LoginModel {

        /**
         * Besides the user content, success carries a Boolean isNew, which as a boxed type can be
         * null.
         */
        void getSuccess(UserInfoBean.ContentBean bean,Boolean isNew);

        void getLoginFailModelData(String errorMessage);

        void getMobile(String mobile);

      void getSuccessCode(String code);

      void onSubscribe();

        void onComplete();

      void onResetSuccess();

      void onCheckCodeSuccess();

      void getWxLoginSuccess(WXUserInFoBean.ContentBean bean);
}

    //获取本机号码
    void getmobile(LoginModel myCallBack);

    //免密登陆接口
    void oneKeyLogin(String appid, String token, LoginModel myCallBack);


    //登录接口
    void login(String mobile, String password, LoginModel myCallBack);


    void checkCodeReplaceDevice(String nonce, String mobile,String code, LoginModel myCallBack);

    //注册接口
    void register(String nonce, String mobile, String identifyCode,String pwd, LoginModel myCallBack);


    //微信登录接口
    void wxLogin(String access_token, String openid, LoginModel myCallBack);


    //重置密码
    void resetPwd(String nonce, String mobile, String identifyCode,String newPwd, LoginModel myCallBack);


    /**
     * sendCode and sendSmsCode take the same arguments and callback type; the callback offers
     * getSuccessCode(String) for a code result.
     */
    void sendCode(String mobile, LoginModel myCallBack);

    void sendSmsCode(String mobile, LoginModel myCallBack);
}
