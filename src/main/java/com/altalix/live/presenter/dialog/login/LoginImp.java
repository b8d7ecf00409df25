/*
 * Turns login dialog actions into LoginModelImp calls and maps each model callback onto the
 * matching view method. Every request passes a new anonymous LoginModel that fills only the hooks
 * it needs and leaves the rest empty. Success routes vary: credential login splits on a
 * device-check flag, one-key login derives the new-user flag from the returned bean, and device
 * verification reports success as showData with a null bean. Most requests forward onSubscribe and
 * onComplete; oneKeyLogin forwards completion but not the start hook.
 */
package com.altalix.live.presenter.dialog.login;

import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.bean.WXUserInFoBean;
import com.altalix.live.model.dialog.login.ILoginModel;
import com.altalix.live.model.dialog.login.LoginModelImp;

public class LoginImp implements LoginPre.IPresenter {
    private final LoginModelImp modelImp;
    /**
     * Unlike the model this field is not final, though nothing in this class reassigns it after
     * the constructor.
     */
    private LoginPre.IView iView;
    public LoginImp(LoginPre.IView iView){
        this.iView = iView;
        // The view receives this presenter while modelImp is still unset, so requests must wait
        // until the constructor returns.
        iView.getPresenter(this);
        modelImp = new LoginModelImp();
    }

    @Override
    public void register(String mobile, String code, String password ,String inviteCode) {
        // All four values pass through unchanged; success goes straight to showData with the
        // model's isNew flag, without the device check that login applies.
        modelImp.register(mobile, code, password, inviteCode, new ILoginModel.LoginModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserInfoBean.ContentBean bean, Boolean isNew) {
                iView.showData(bean,isNew);

            }

            @Override
            public void getSuccessCode(String mes) {

            }

            @Override
            public void getMobile(String mobile) {

            }

            @Override
            public void getLoginFailModelData(String mes) {
                iView.showFailData(mes);
            }

            @Override
            public void getWxLoginSuccess(WXUserInFoBean.ContentBean bean) {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCheckCodeSuccess() {

            }

            @Override
            public void onResetSuccess() {

            }
        });
    }

    @Override
    public void login(String account, String password) {
        // account and password are forwarded as given; the interface names the first parameter
        // mobile, but the same string is passed either way.
        modelImp.login(account, password, new ILoginModel.LoginModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserInfoBean.ContentBean bean, Boolean isNew) {
                // A needCode of 1 sends the bean to checkDevice instead of completing login; any
                // other value, 0 or 2 alike, goes to showData with the model's isNew. For example,
                // a returned bean with needCode 1 never reaches showData from this request.
                if (bean.getNeedCode() == 1){
                    iView.checkDevice(bean);
                }else{
                    iView.showData(bean,isNew);

                }
            }

            @Override
            public void getSuccessCode(String mes) {

            }

            @Override
            public void getMobile(String mobile) {

            }

            @Override
            public void getLoginFailModelData(String mes) {
                // Failure text reaches showFailData as given; the same view method serves failures
                // from every request in this class, so the call alone does not tell the view which
                // request failed.
                iView.showFailData(mes);
            }

            @Override
            public void getWxLoginSuccess(WXUserInFoBean.ContentBean bean) {
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCheckCodeSuccess() {

            }

            @Override
            public void onResetSuccess() {

            }
        });
    }

    @Override
    public void sendCode(String phone) {
        // Successful dispatch returns a message string that the view receives through showCode;
        // sendSmsCode below uses the same routing.
        modelImp.sendCode(phone, new ILoginModel.LoginModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserInfoBean.ContentBean bean, Boolean isNew) {
            }

            @Override
            public void getSuccessCode(String mes) {
                iView.showCode(mes);
            }

            @Override
            public void getMobile(String mobile) {

            }

            @Override
            public void getLoginFailModelData(String mes) {
                iView.showFailData(mes);
            }

            @Override
            public void getWxLoginSuccess(WXUserInFoBean.ContentBean bean) {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCheckCodeSuccess() {

            }

            @Override
            public void onResetSuccess() {

            }
        });
    }

    @Override
    public void resetPwd(String account, String code, String pwd, String confirmPwd) {

        // Both password fields go to the model as given, so any match check happens outside this
        // method; success is signalled only through onResetSuccess, with no data.
        modelImp.resetPwd(account, code, pwd, confirmPwd, new ILoginModel.LoginModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserInfoBean.ContentBean bean, Boolean isNew) {

            }

            @Override
            public void getSuccessCode(String mes) {

            }

            @Override
            public void getMobile(String mobile) {

            }

            @Override
            public void getLoginFailModelData(String mes) {
                iView.showFailData(mes);
            }

            @Override
            public void getWxLoginSuccess(WXUserInFoBean.ContentBean bean) {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCheckCodeSuccess() {

            }

            @Override
            public void onResetSuccess() {

                // The view learns of a reset only here; getSuccess is empty, so any user bean the
                // model sent after a reset would be dropped.
                iView.onResetSuccess();
            }
        });
    }

    @Override
    public void getmobile() {

        // Takes no input; the number comes back through the model's getMobile hook and is passed
        // straight to the view's getMobile.
        modelImp.getmobile(new ILoginModel.LoginModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserInfoBean.ContentBean bean, Boolean isNew) {

            }

            @Override
            public void getSuccessCode(String mes) {

            }

            @Override
            public void getMobile(String mobile) {
                iView.getMobile(mobile);
            }

            @Override
            public void getLoginFailModelData(String mes) {
                iView.showFailData(mes);
            }

            @Override
            public void getWxLoginSuccess(WXUserInFoBean.ContentBean bean) {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCheckCodeSuccess() {

            }

            @Override
            public void onResetSuccess() {

            }
        });
    }

    @Override
    public void oneKeyLogin(String token, String accessCode) {

        // onSubscribe is left empty here, so the view gets onComplete or onFail for this request
        // without a matching start call.
        modelImp.oneKeyLogin(token, accessCode, new ILoginModel.LoginModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void getSuccess(UserInfoBean.ContentBean bean, Boolean isNew) {
                // The model's isNew argument is ignored and the flag is rebuilt from the bean:
                // new_user 0 gives false, and any other value, for example 1, gives true.
                if (bean.getNew_user() == 0) {
                    iView.onOneKeyLogin(bean, false);
                } else {
                    iView.onOneKeyLogin(bean, true);
                }
            }

            @Override
            public void getSuccessCode(String mes) {

            }

            @Override
            public void getMobile(String mobile) {

            }

            @Override
            public void getLoginFailModelData(String mes) {
                iView.showFailData(mes);
            }

            @Override
            public void getWxLoginSuccess(WXUserInFoBean.ContentBean bean) {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCheckCodeSuccess() {

            }

            @Override
            public void onResetSuccess() {

            }
        });
    }

    @Override
    public void wxLogin(String openId, String unionid) {
        // Only the getWxLoginSuccess hook is wired, so the result reaches the view as a
        // WXUserInFoBean.ContentBean via onWxLoginSuccess rather than through showData.
        modelImp.wxLogin(openId, unionid, new ILoginModel.LoginModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserInfoBean.ContentBean bean, Boolean isNew) {

            }

            @Override
            public void getSuccessCode(String mes) {

            }

            @Override
            public void getMobile(String mobile) {

            }

            @Override
            public void getLoginFailModelData(String mes) {
                iView.showFailData(mes);
            }

            @Override
            public void getWxLoginSuccess(WXUserInFoBean.ContentBean bean) {
                iView.onWxLoginSuccess(bean);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCheckCodeSuccess() {

            }

            @Override
            public void onResetSuccess() {

            }
        });
    }

    @Override
    public void sendSmsCode(String mobile) {
        // Behaves like sendCode: success text goes to showCode and failure text to showFailData;
        // the two differ only in the model method they call.
        modelImp.sendSmsCode(mobile, new ILoginModel.LoginModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserInfoBean.ContentBean bean, Boolean isNew) {

            }

            @Override
            public void getSuccessCode(String mes) {
                iView.showCode(mes);
            }

            @Override
            public void getMobile(String mobile) {

            }

            @Override
            public void getLoginFailModelData(String mes) {
                iView.showFailData(mes);
            }

            @Override
            public void getWxLoginSuccess(WXUserInFoBean.ContentBean bean) {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCheckCodeSuccess() {

            }

            @Override
            public void onResetSuccess() {

            }
        });
    }

    @Override
    public void checkCodeReplaceDevice(String mobile, String code, String deviceId) {
        // mobile, code and deviceId go to the model unchanged; the result is reported through
        // onCheckCodeSuccess, which carries no user data.
        modelImp.checkCodeReplaceDevice(mobile, code, deviceId, new ILoginModel.LoginModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserInfoBean.ContentBean bean, Boolean isNew) {

            }

            @Override
            public void getSuccessCode(String mes) {

            }

            @Override
            public void getMobile(String mobile) {

            }

            @Override
            public void getLoginFailModelData(String mes) {
                iView.showFailData(mes);
            }

            @Override
            public void getWxLoginSuccess(WXUserInFoBean.ContentBean bean) {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCheckCodeSuccess() {

                // showData gets a null bean and isNew false here, so every IView.showData
                // implementation must accept a null bean on this path.
                iView.showData(null,false);
            }

            @Override
            public void onResetSuccess() {

            }
        });
    }
}
