/*
 * Implements the live-room model on top of TabHomeLiveClassifyModelImp and uses its inherited
 * getHttpData for the open-room and current-info requests. Those two follow one pattern: they
 * forward onSubscribe, send a code "0" body to the success callback and any other code to onFail
 * with the server message, and on error call onFail and then onComplete. Quitting and closing send
 * a request and ignore the reply.
 */
package com.altalix.live.model.activity.liveroom;

import com.altalix.live.bean.BaseBean.BaseBean;
import com.altalix.live.bean.CurrentLiveInfoBean;
import com.altalix.live.bean.LiveOpenRoomBean;
import com.altalix.live.model.fragment.tabhomeliveclassify.TabHomeLiveClassifyModelImp;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LiveRoomModelImp extends TabHomeLiveClassifyModelImp implements ILiveRoomModel {



    @Override
    public void openRoom(String city, int class_id, String roomName, LiveRoomModel lifeListModel) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("city", city);
        map.put("class_id", class_id);
        map.put("roomName", roomName);
        // The Observable is not subscribed here. It is handed to the inherited getHttpData
        // together with the observer that maps the reply to LiveRoomModel callbacks.
        getHttpData(RetrofitUtils.instanceApi(false,true).openRoom(HttpNetUtil.createRequestBody(map)), new Observer<BaseBean<LiveOpenRoomBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                lifeListModel.onSubscribe();
            }

            @Override
            public void onNext(BaseBean<LiveOpenRoomBean> bean) {
                if(bean.getCode().equals("0")){
                    lifeListModel.onOpenRoomInfo(bean.getContent());
                }else{
                    lifeListModel.onFail(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                lifeListModel.onFail(e.getMessage());
                lifeListModel.onComplete();
            }

            @Override
            public void onComplete() {
                lifeListModel.onComplete();
            }
        });
    }

    @Override
    public void quitLive(int live_uid) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("live_uid", live_uid);
        // Fire-and-forget: the no-argument subscribe discards the response. In RxJava 2, any error
        // from it goes to the RxJavaPlugins global error handler instead of to a caller.
        RetrofitUtils.instanceApi(false,true).quitLive(HttpNetUtil.createRequestBody(map)).subscribe();
    }

    @Override
    public void getCurrentLiveInfo(LiveRoomModel lifeListModel) {
        // No extra parameters are added, so the request carries only the shared values from
        // HttpNetUtil.
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        getHttpData(RetrofitUtils.instanceApi(false,true).getCurrentLiveInfo(HttpNetUtil.createRequestBody(map)), new Observer<BaseBean<CurrentLiveInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                lifeListModel.onSubscribe();
            }

            @Override
            public void onNext(BaseBean<CurrentLiveInfoBean> bean) {
                if(bean.getCode().equals("0")){
                    lifeListModel.onCurrentLiveInfoBean(bean.getContent());
                }else{
                    lifeListModel.onFail(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                lifeListModel.onFail(e.getMessage());
                lifeListModel.onComplete();
            }

            @Override
            public void onComplete() {
                lifeListModel.onComplete();
            }
        });
    }

    @Override
    public void closeLive(String nonce) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("nonce", nonce);
        // As in quitLive, the reply is ignored. This call passes false as the second instanceApi
        // flag, while the other requests in this file pass true.
        RetrofitUtils.instanceApi(false,false).setCloseLive(HttpNetUtil.createRequestBody(map)).subscribe();
    }
}
