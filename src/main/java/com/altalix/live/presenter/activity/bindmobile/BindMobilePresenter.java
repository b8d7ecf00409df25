/*
 * Contract between the phone-binding screen's presenter and its view. The presenter has three
 * requests: the alert list, binding a phone, and an SMS code. The view receives the start,
 * failure, error and completion callbacks, plus one success callback for each request, which the
 * presenter relays back.
 */
package com.altalix.live.presenter.activity.bindmobile;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.BindPhoneBean;

import java.util.List;

/**
 *
 * 用户通过P层取数据
 * iView  生命周期基类的接口回调
 * IBindMobileModel    Model层接口
 * BindMobileModelImp Model层
 */
public interface BindMobilePresenter {

    interface IBindMobilePresenter {
        /**
         * Takes no arguments; its result reaches the view as a list through
         * onMobileBindAlertSuccess.
         */
        void mobilebindalert();

        // 绑定手机号
        void bindphone(int uid, String token, String mobile, String pwd, String identify_code, String nonce);

        //短信验证码
        void smsidentify(String phone);
    }

    interface IBindMobileView<T> extends BaseView<BindMobilePresenter.IBindMobilePresenter> {

        void onSubscribe();

        void onFail(String msg);

        void onError(String msg);

        void onComplete();

        //绑定账号成功
        void onBindPhoneSuccess();

        //修改成功
        void onMobileBindAlertSuccess(List<BindPhoneBean.ContentBean.DataBean> mDataList);

        //短信成功
        void onSmsIdentifySuccess(String nonce);

    }

}
