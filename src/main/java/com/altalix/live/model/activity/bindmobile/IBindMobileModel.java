/*
 * Defines the contract for the phone-binding model: three request methods and the BindMobileModel
 * callback. BindMobileModelImp calls onSubscribe when a request starts and onComplete when it
 * ends. Results arrive through onMobileBindAlertSuccess, through onSmsIdentifySuccess carrying the
 * code's nonce, or through onBindPhoneSuccess, and failures arrive through onFail.
 */
package com.altalix.live.model.activity.bindmobile;

import com.altalix.live.bean.BindPhoneBean;

import java.util.List;

public interface IBindMobileModel {
    void mobilebindalert(IBindMobileModel.BindMobileModel bindMobileModel);
    void smsidentify(String phone, IBindMobileModel.BindMobileModel bindMobileModel);
    void bindphone(int uid,String token,String mobile,String pwd,String identify_code,String nonce,IBindMobileModel.BindMobileModel bindMobileModel);
    interface BindMobileModel{
        void onSubscribe();
        void onComplete();
        /**
         * 绑定手机
         * @param data
         */
        void onMobileBindAlertSuccess(List<BindPhoneBean.ContentBean.DataBean> data);

        /**
         * 获取验证码
         * @param nonce
         */
        void onSmsIdentifySuccess(String nonce);

        /**
         * 绑定成功
         */
        void onBindPhoneSuccess();
        /**
         * 绑定失败
         */
        void onFail(String msg);
        void onError(String msg);
    }
}
