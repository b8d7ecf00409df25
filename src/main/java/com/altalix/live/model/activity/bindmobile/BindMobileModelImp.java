/*
 * Drives phone binding through three server calls. The mobilebindalert method fetches the data
 * list for the bind prompt, smsidentify requests a verification code and returns its nonce, and
 * bindphone submits the mobile number, password, code and that nonce. Because bindphone takes the
 * nonce that smsidentify produces, the code request comes first. Every call reports onSubscribe at
 * the start and onComplete once at the end, with onFail receiving server messages and exception
 * text.
 */
package com.altalix.live.model.activity.bindmobile;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.BindPhoneBean;
import com.altalix.live.bean.MsgCodeBean;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BindMobileModelImp implements IBindMobileModel{
    @Override
    public void mobilebindalert(BindMobileModel bindMobileModel) {
        // Only the HttpNetUtil base parameters are sent, since this request has no fields of its
        // own.
        RetrofitUtils.instanceApi(false, true)
                .mobilebindalert(HttpNetUtil.createRequestBody(HttpNetUtil.getInstance().getHttpValue()))
                .subscribe(new Observer<BindPhoneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        bindMobileModel.onSubscribe();
                    }

                    @Override
                    public void onNext(BindPhoneBean bindPhoneBean) {
                        // A "0" response with null content calls no result method, so the caller
                        // gets only onComplete.
                        if(bindPhoneBean.getCode().equals("0")){
                            if(bindPhoneBean.getContent() !=null)
                                bindMobileModel.onMobileBindAlertSuccess(bindPhoneBean.getContent().getData());
                        }else{
                            bindMobileModel.onFail(bindPhoneBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava, onError and onComplete exclude each other, so onComplete is
                        // invoked here by hand to keep one end signal per request.
                        bindMobileModel.onFail(e.getMessage());
                        bindMobileModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        bindMobileModel.onComplete();
                    }
                });
    }

    @Override
    public void smsidentify(String phone, BindMobileModel bindMobileModel) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("mobile",phone);
        // The code request goes through the phoneLogin endpoint, with only the mobile number added
        // to the base parameters.
        RetrofitUtils.instanceApi(false, true).phoneLogin(HttpNetUtil.createRequestBody(map))
                .subscribe(new Observer<MsgCodeBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        bindMobileModel.onSubscribe();
                    }

                    @Override
                    public void onNext(MsgCodeBean msgCodeBean) {
                        // Success here is judged by a non-empty content object, not by the
                        // response code. A response with content is passed on whatever its code,
                        // and one without content sends its msg to onFail.
                        if(ObjectUtils.isNotEmpty(msgCodeBean.getContent())){
                            bindMobileModel.onSmsIdentifySuccess(msgCodeBean.getContent().getNonce());
                        }else{
                            bindMobileModel.onFail(msgCodeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        bindMobileModel.onFail(e.getMessage());
                        bindMobileModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        bindMobileModel.onComplete();
                    }
                });
    }

    @Override
    public void bindphone(int uid, String token, String mobile, String pwd, String identify_code, String nonce, BindMobileModel bindMobileModel) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("uid",uid);
        map.put("token",token);
        map.put("mobile",mobile);
        map.put("pwd",pwd);
        map.put("identify_code",identify_code);
        // The nonce here pairs with identify_code and is the value delivered by
        // onSmsIdentifySuccess.
        map.put("nonce",nonce);
        RetrofitUtils.instanceApi(false,true).bindphone(
                HttpNetUtil.createRequestBody(map)
        ).subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                bindMobileModel.onSubscribe();
            }

            @Override
            public void onNext(ResposeTypeBean resposeTypeBean) {
                // Code "0" means the phone is bound. Any other code sends its msg to onFail, and
                // onComplete follows either way.
                if(resposeTypeBean.getCode().equals("0")){
                    bindMobileModel.onBindPhoneSuccess();
                }else{
                    bindMobileModel.onFail(resposeTypeBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                bindMobileModel.onFail(e.getMessage());
                bindMobileModel.onComplete();
            }

            @Override
            public void onComplete() {
                bindMobileModel.onComplete();
            }
        });
    }


}
