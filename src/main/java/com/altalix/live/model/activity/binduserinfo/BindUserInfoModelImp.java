/*
 * Submits the current user's profile fields and fetches another user's profile, turning each
 * RxJava response into calls on a BindUserInfoModel callback. Both methods take the parameter map
 * from HttpNetUtil, add their own keys, wrap it with createRequestBody and subscribe to the
 * matching RetrofitUtils API call. A response code of "0" counts as success and forwards the user
 * object; any other code sends the server's msg to getLoginFailModelData. onSubscribe fires when
 * the call starts, and onComplete reaches the callback after a normal finish or after a transport
 * error.
 */
package com.altalix.live.model.activity.binduserinfo;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.DetailsexBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

//个人信息
public class BindUserInfoModelImp implements IBindUserInfoModel {
    @Override
    public void setdetails(String sign,int height,int weight,String nickname, String birthday, String city_code, String city, int gender,String signature, BindUserInfoModel callback) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // sign only acts as a switch: when it is null, city, signature, city_code, height and
        // weight are left out and only birthday, nickname, gender and tags go into the request;
        // sign itself is never put in the map.
        if(sign!=null){
            httpValue.put("city", city);
            httpValue.put("signature", signature);
            httpValue.put("city_code", city_code);
            httpValue.put("height", height);
            httpValue.put("weight", weight);
        }
        httpValue.put("birthday", birthday);
        httpValue.put("nickname", nickname);
        httpValue.put("gender", gender);
        // tags is always sent as an empty string, whatever the caller has.
        httpValue.put("tags", "");
        RetrofitUtils.instanceApi(false, true).setdetails(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<UserInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe();
            }

            @Override
            public void onNext(UserInfoBean bean) {
                if (bean.getCode().equals("0")) {
                    // With code "0" but empty content, neither getSuccess nor the failure callback
                    // runs, so the caller sees only onSubscribe and onComplete.
                    if (ObjectUtils.isNotEmpty(bean.getContent())) {
                        callback.getSuccess(bean.getContent().getUser());
                    }

                } else {
                    callback.getLoginFailModelData(bean.getMsg());

                }

            }

            // Transport errors pass their message to getLoginFailModelData, followed by onComplete.
            @Override
            public void onError(Throwable e) {
                callback.getLoginFailModelData(e.getMessage());
                callback.onComplete();
            }

            @Override
            public void onComplete() {
                callback.onComplete();

            }
        });
    }

    @Override
    public void detailsex(int otherUid, BindUserInfoModel callback) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("other_uid", otherUid);
        RetrofitUtils.instanceApi(false, true).detailsex(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<DetailsexBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe();
            }

            @Override
            public void onNext(DetailsexBean bean) {
                if (bean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(bean.getContent())) {
                        callback.detailSex(bean.getContent().getUser());
                    }

                } else {
                    callback.getLoginFailModelData(bean.getMsg());

                }

            }

            @Override
            public void onError(Throwable e) {
                callback.getLoginFailModelData(e.getMessage());
                callback.onComplete();
            }

            @Override
            public void onComplete() {
                callback.onComplete();

            }
        });
    }
}
