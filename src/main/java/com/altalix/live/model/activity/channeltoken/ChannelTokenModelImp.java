/*
 * Requests a live token with the shared base parameters and reports the outcome through a
 * ChannelTokenModel callback. getChannelToken builds the request body, subscribes, and maps each
 * event of the response stream onto onSubscribe, onSuccess, showFailData and onComplete.
 */
package com.altalix.live.model.activity.channeltoken;

import com.altalix.live.bean.BaseBean.BaseBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelTokenModelImp implements IChannelTokenModel {

    @Override
    public void getChannelToken(final ChannelTokenModel channelTokenModel) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        RequestBody body = HttpNetUtil.createRequestBody(map);
        Observable<BaseBean<Object>> channelTokenBean = RetrofitUtils
                .instanceApi(false, false)
                .getLiveToken(body);

        channelTokenBean.subscribe(new Observer<BaseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                channelTokenModel.onSubscribe();
            }

            @Override
            public void onNext(BaseBean<Object> bean) {
                // A code of "0" marks success; any other code passes the server's own message to
                // showFailData unchanged.
                if (bean.getCode().equals("0")){
                    JSONObject json = null;
                    try {
                        // The content is typed Object, so it is turned into text and parsed again.
                        // If the live_token key is missing, optString returns an empty string
                        // rather than failing. Content that cannot be parsed ends in the fixed
                        // failure message.
                        json = new JSONObject(bean.getContent().toString());
                        String live_token = json.optString("live_token");
                        channelTokenModel.onSuccess(live_token);
                    } catch (JSONException e) {
                       channelTokenModel.showFailData("通话失败");
                    }
                }else {
                    channelTokenModel.showFailData(bean.getMsg());
                }

            }
            @Override
            public void onError(Throwable e) {
                // A transport error shows the fixed failure message and then calls onComplete by
                // hand, because RxJava sends no onComplete after onError. The caller therefore
                // gets onComplete on both paths.
                channelTokenModel.showFailData("通话失败");
                channelTokenModel.onComplete();
            }

            @Override
            public void onComplete() {
                channelTokenModel.onComplete();

            }
        });
    }


}
