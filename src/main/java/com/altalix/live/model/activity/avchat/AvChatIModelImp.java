/*
 * Sends call-session requests for audio/video chat. The event method reports a session event
 * between two users, and heartbeatto sends a heartbeat carrying a nonce and hands back the
 * server's content. Both extend the HttpNetUtil base parameter map and report through an
 * AvChatIModelModel callback, but they use different parts of it. The event method uses
 * onSubscribe, onSuccessAll, getLoginFailModelData and onComplete, while heartbeatto reports only
 * through onHeartBeatToSuccess and onHeartBeatToFail.
 */
package com.altalix.live.model.activity.avchat;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.EventBean;
import com.altalix.live.bean.HeartBeatBeans;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Objects;

public class AvChatIModelImp implements IAvChatIModel{
    @Override
    public void event(int uid, String token, int other_uid, String eventType, int recv, String channel_name, AvChatIModelModel avChatIModelModel) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("uid",uid);
        map.put("token",token);
        map.put("other_uid",other_uid);
        map.put("eventType",eventType);
        map.put("recv",recv);
        // The channel_name key is optional: a null or empty value leaves the key out of the
        // request instead of sending an empty value.
        if(ObjectUtils.isNotEmpty(channel_name))
            map.put("channel_name",channel_name);
        RetrofitUtils.instanceApi(false,false).event(HttpNetUtil.createRequestBody(map))
                .subscribe(new Observer<EventBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        avChatIModelModel.onSubscribe();
                    }

                    @Override
                    public void onNext(EventBean eventBean) {
                        // On code "0", onSuccessAll fires for every event type except "1", whose
                        // success is silent. Any other code passes the server msg to
                        // getLoginFailModelData.
                        if(eventBean.getCode().equals("0")){
                            if(!eventType.equals("1"))
                                avChatIModelModel.onSuccessAll();
                        }else{
                            avChatIModelModel.getLoginFailModelData(eventBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure reports a fixed message instead of the
                        // exception text. This path does not call onComplete, so
                        // getLoginFailModelData is the last callback the caller receives.
                        avChatIModelModel.getLoginFailModelData("操作失败");
                    }

                    @Override
                    public void onComplete() {
                        avChatIModelModel.onComplete();
                    }
                });
    }

    @Override
    public void heartbeatto(String nonce, int other_uid, String other_accid, String is_finished,int avchat_type,int is_audio, int from_user, String jj_nonce, AvChatIModelModel avChatIModelModel) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("nonce",nonce);
        map.put("other_uid",other_uid);
        map.put("other_accid",other_accid);
        map.put("avchat_type",avchat_type);
        map.put("is_audio",is_audio);
        map.put("from_user",from_user);
        // The jj_nonce key is sent only when non-empty, and onError below reads it back from this
        // same map.
        if(!TextUtils.isEmpty(jj_nonce)
        ){
            map.put("jj_nonce",jj_nonce);
        }
        RetrofitUtils.instanceApi(false, false).heartbeatto(HttpNetUtil.createRequestBody(map))
                .subscribe(new Observer<HeartBeatBeans>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HeartBeatBeans heartBeatBeans) {
                        if(heartBeatBeans.getCode().equals("0")){
                            avChatIModelModel.onHeartBeatToSuccess(heartBeatBeans.getContent());
                        }else{
                            // Server rejections always report error code 100. Code "2002" replaces
                            // the server message with a fixed one whose text reads "insufficient
                            // balance", and any other code keeps the server msg.
                            if (heartBeatBeans.getCode().equals("2002"))
                                avChatIModelModel.onHeartBeatToFail(100,"余额不足");
                            else
                                avChatIModelModel.onHeartBeatToFail(100,heartBeatBeans.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure reports code 103 and passes the jj_nonce sent with
                        // this request as the message. For example, a request built with jj_nonce
                        // null or "" never stored the key, so map.get returns null and
                        // Objects.toString yields "".
                        avChatIModelModel.onHeartBeatToFail(103,Objects.toString(map.get("jj_nonce"), ""));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
