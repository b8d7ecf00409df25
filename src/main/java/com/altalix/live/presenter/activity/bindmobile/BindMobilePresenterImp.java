/*
 * Implements the phone-binding presenter by handing each request to a BindMobileModelImp, together
 * with an anonymous BindMobileModel callback that wraps the view. Each callback object forwards
 * onSubscribe, onFail, onError and onComplete to the view unchanged. It also forwards the one
 * success method matching its own request; the other two success methods are left empty. The view
 * receives this presenter during construction, and the model is created after that.
 */
package com.altalix.live.presenter.activity.bindmobile;

import com.altalix.live.bean.BindPhoneBean;
import com.altalix.live.model.activity.bindmobile.BindMobileModelImp;
import com.altalix.live.model.activity.bindmobile.IBindMobileModel;

import java.util.List;

public class BindMobilePresenterImp implements BindMobilePresenter.IBindMobilePresenter {

    /**
     * The single view that receives every relayed callback; set once and shared by all three
     * requests.
     */
    private final BindMobilePresenter.IBindMobileView iView;
    /**
     * Created once per presenter; each request call passes it a fresh callback object, so
     * overlapping requests each report to the same view on their own.
     */
    private final BindMobileModelImp modelImp;

    public BindMobilePresenterImp(BindMobilePresenter.IBindMobileView iView) {
        this.iView = iView;
        // Runs before modelImp is assigned, so the view must not call a request method from inside
        // getPresenter, or it would reach a null model.
        this.iView.getPresenter(this);
        this.modelImp = new BindMobileModelImp();
    }

    /**
     * 旧手机修改号包列表
     */
    @Override
    public void mobilebindalert() {
        modelImp.mobilebindalert(new IBindMobileModel.BindMobileModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onMobileBindAlertSuccess(List<BindPhoneBean.ContentBean.DataBean> mDataList) {
                iView.onMobileBindAlertSuccess(mDataList);
            }

            @Override
            public void onFail(String msg) {
                iView.onFail(msg);
            }

            @Override
            public void onError(String msg) {
                iView.onError(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            // Left empty, so from this request only the alert list reaches the view; the SMS and
            // bind requests below follow the same pattern for their own results.
            @Override
            public void onBindPhoneSuccess() {

            }

            @Override
            public void onSmsIdentifySuccess(String nonce) {

            }
        });
    }

    /**
     * 短信验证码
     */
    @Override
    public void smsidentify(String phone) {
        modelImp.smsidentify(phone, new IBindMobileModel.BindMobileModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }


            @Override
            public void onSmsIdentifySuccess(String nonce) {
                iView.onSmsIdentifySuccess(nonce);
            }

            @Override
            public void onMobileBindAlertSuccess(List<BindPhoneBean.ContentBean.DataBean> mDataList) {

            }

            @Override
            public void onBindPhoneSuccess() {

            }

            @Override
            public void onFail(String msg) {
                iView.onFail(msg);
            }

            @Override
            public void onError(String msg) {
                iView.onError(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }
    /**
     * 绑定手机号
     */
    @Override
    public void bindphone(int uid, String token, String mobile, String pwd, String identify_code, String nonce) {
        // All six arguments go to the model unchanged; nothing here checks for null or empty
        // values.
        modelImp.bindphone(uid, token, mobile, pwd, identify_code, nonce, new IBindMobileModel.BindMobileModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onBindPhoneSuccess() {
                // Success carries no data; the view only learns that the binding went through.
                iView.onBindPhoneSuccess();

            }

            @Override
            public void onFail(String msg) {
                iView.onFail(msg);
            }

            @Override
            public void onError(String msg) {
                iView.onError(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onMobileBindAlertSuccess(List<BindPhoneBean.ContentBean.DataBean> mDataList) {

            }

            @Override
            public void onSmsIdentifySuccess(String nonce) {
            }
        });
    }
}
