/*
 * Declares the login dialog contracts: IPresenter lists the account, code, password-reset,
 * one-key, Wx and device-check requests, and IView receives their results, failure text, and start
 * and end hooks.
 */
package com.altalix.live.presenter.dialog.login;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.bean.WXUserInFoBean;

public interface LoginPre {
    interface IView<T> extends BaseView<LoginPre.IPresenter> {
        /**
         * bean is null when this is called after a successful device-code check, and isNew is a
         * boxed Boolean.
         */
        void showData(UserInfoBean.ContentBean bean, Boolean isNew);
        void showFailData(String string);

        void showCode(String code);

        void getMobile(String mobile);

        void onWxLoginSuccess(WXUserInFoBean.ContentBean data);

        void onOneKeyLogin(UserInfoBean.ContentBean bean, boolean b);

        void onResetSuccess();

        void onSubscribe();

        void onComplete();

        /**
         * Called instead of showData when a credential login returns a bean whose needCode is 1.
         */
        void checkDevice(UserInfoBean.ContentBean data);
    }

    interface IPresenter{
        void register(String mobile, String code, String password ,String inviteCode);
        void login(String mobile, String password);
        void sendCode(String phone);
        void resetPwd(String account, String code, String pwd, String confirmPwd);
        void getmobile();
        void oneKeyLogin(String token, String accessCode);
        void wxLogin(String openId, String unionid);
        void sendSmsCode(String mobile);
        void checkCodeReplaceDevice(String mobile,String code,String deviceId);
    }
}
