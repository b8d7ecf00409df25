/*
 * Sends the two steps of an anchor application to the server, a profile form and an identity
 * payload, and reports each outcome to an AuthorContractDetailModel callback. Each method builds
 * its parameters, subscribes to a RetrofitUtils API call, and maps the RxJava Observer events onto
 * the callback: onSubscribe when the request starts, then a success method or onErro with a
 * message, then onComplete. RxJava delivers either onError or onComplete to an Observer, never
 * both, so the callback sees onComplete once per request and a caller can end a loading state in
 * one place.
 */
package com.altalix.live.model.activity.authorcontractdetail;

import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthorContractDetailModelImp implements IAuthorContractDetailModel{

    @Override
    public void applyanchor(String nickName,
                            String wx_contact,
                            int gender,
                            String birthday,
                            String city,
                            String cityCode,
                            AuthorContractDetailModel authorContractDetailModel) {
        // The base parameter map from HttpNetUtil gets the profile fields under the server's key
        // names before it is turned into the request body. For example, cityCode goes out as
        // "city_code" and nickName as "nickname".
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("gender",gender);
        map.put("birthday",birthday);
        map.put("city",city);
        map.put("city_code",cityCode);
        map.put("nickname",nickName);
        map.put("wx_contact",wx_contact);
        RetrofitUtils.instanceApi(false, true).applyanchor(HttpNetUtil.createRequestBody(map))
                .subscribe(new Observer<ResposeTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        authorContractDetailModel.onSubscribe();
                    }

                    @Override
                    public void onNext(ResposeTypeBean resposeTypeBean) {
                        // A code of "0" is success. Any other code is a server-side rejection
                        // whose msg goes to onErro, and onComplete still follows.
                        if (resposeTypeBean.getCode().equals("0")) {
                            authorContractDetailModel.onApplyAnchorSuccess();
                        } else {
                            authorContractDetailModel.onErro(resposeTypeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure ends the stream here without onComplete,
                        // so the callback's onComplete is called by hand to close the request the
                        // same way as the success path.
                        authorContractDetailModel.onErro(e.getMessage());
                        authorContractDetailModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        authorContractDetailModel.onComplete();
                    }
                });
    }

    @Override
    public void applyIdentify(byte[] apply_identify_body,AuthorContractDetailModelImp.AuthorContractDetailModel authorContractDetailModel) {
        // Unlike applyanchor, this sends only uid and token from UserManager beside the body, in a
        // fresh map rather than the HttpNetUtil base parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("uid",UserManager.getUserId());
        map.put("token",UserManager.getUserToken());
        // The caller's bytes go out unchanged as the request body, labeled with a JSON UTF-8 media
        // type.
        RetrofitUtils.instanceApi(true, true)
                .applyIdentify(map, RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), apply_identify_body))
                .subscribe(new Observer<ResposeTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        authorContractDetailModel.onSubscribe();
                    }

                    @Override
                    public void onNext(ResposeTypeBean resposeTypeBean) {
                        // This uses the same rule as applyanchor: "0" triggers
                        // onApplyIdentifySuccess, and any other code sends the server msg to
                        // onErro.
                        if (resposeTypeBean.getCode().equals("0")) {
                            authorContractDetailModel.onApplyIdentifySuccess();
                        } else {
                            authorContractDetailModel.onErro(resposeTypeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        authorContractDetailModel.onErro(e.getMessage());
                        authorContractDetailModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        authorContractDetailModel.onComplete();
                    }
                });

    }
}
