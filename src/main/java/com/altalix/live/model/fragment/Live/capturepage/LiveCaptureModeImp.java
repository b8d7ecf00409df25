/*
 * Sends the capture page's requests. Each method takes the shared base parameters from
 * HttpNetUtil, adds its own fields, wraps them as a request body, and hands the observable to the
 * inherited getHttpData with an observer that relays to the caller's callback. The callback sees
 * onSubscribe first, then a list, a PK nonce or an error message, then onComplete unless the
 * stream itself failed. A response counts as successful only when its code is the string "0"; any
 * other code forwards the server's message. setConnectState is the exception: it fires its request
 * with no observer.
 */
package com.altalix.live.model.fragment.Live.capturepage;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.BaseBean.BaseBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.bean.StartLivePKBean;
import com.altalix.live.model.BaseInterfaceModeImp;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LiveCaptureModeImp extends BaseInterfaceModeImp implements ILiveCaptureMode {

    //获取可以连麦的主播
    @Override
    public void getConnectUserList(int pageId, int pageSize,LiveCaptureMode liveMvpIn) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("pageId", pageId);
        map.put("pageSize", pageSize);
        Observable<BaseBean<LiveRoomListBean>> observable = RetrofitUtils.instanceApi(false,true).getCanPKAnchor(
                HttpNetUtil.createRequestBody(map));
        getHttpData(observable, new Observer<BaseBean<LiveRoomListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                liveMvpIn.onSubscribe();
            }

            @Override
            public void onNext(BaseBean<LiveRoomListBean> userRootBean) {
                // A "0" code with an empty or null infos list is reported as an error with a fixed
                // no-anchors message, so the view never gets an empty list. Because this happens
                // inside onNext, the stream still completes and onComplete follows.
                if (userRootBean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(userRootBean.getContent().getInfos())) {
                        liveMvpIn.onConnectUserList(userRootBean.getContent().getInfos());
                    } else {
                        liveMvpIn.onError("暂无可连麦主播");
                    }
                } else {
                    liveMvpIn.onError(userRootBean.getMsg());
                }

            }

            // Transport or parsing failures end the stream here. The callback gets only a generic
            // failure message and, per RxJava's terminal-event rule, no onComplete.
            @Override
            public void onError(Throwable e) {
                liveMvpIn.onError("获取数据失败");
            }

            @Override
            public void onComplete() {
                liveMvpIn.onComplete();
            }
        });
    }

    @Override
    public void searchLive(String name, LiveCaptureMode liveMvpIn) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        // Unlike the dialog's search, this one posts a "name" field to the dedicated searchLive
        // endpoint, and results come back through onSearchContent.
        map.put("name", name);
        Observable<BaseBean<LiveRoomListBean>> observable = RetrofitUtils.instanceApi(false,true).searchLive(
                HttpNetUtil.createRequestBody(map));
        getHttpData(observable, new Observer<BaseBean<LiveRoomListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                liveMvpIn.onSubscribe();
            }

            @Override
            public void onNext(BaseBean<LiveRoomListBean> userRootBean) {
                if (userRootBean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(userRootBean.getContent().getInfos())) {
                        liveMvpIn.onSearchContent(userRootBean.getContent().getInfos());
                    } else {
                        liveMvpIn.onError("暂无可连麦主播");
                    }
                } else {
                    liveMvpIn.onError(userRootBean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                liveMvpIn.onError("获取数据失败");
            }

            @Override
            public void onComplete() {
                liveMvpIn.onComplete();
            }
        });
    }

    /**
     * Requests a PK with anchor to_uid for the given duration. On success only the pk_nonce string
     * from the response content is passed on; missing content is reported with the same fixed text
     * used for transport errors.
     */
    @Override
    public void startLivePK(int to_uid, int duration, LiveCaptureMode liveMvpIn) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("to_uid", to_uid);
        map.put("duration", duration);
        Observable<BaseBean<StartLivePKBean>> observable = RetrofitUtils.instanceApi(false,true).startLivePK(
                HttpNetUtil.createRequestBody(map));
        getHttpData(observable, new Observer<BaseBean<StartLivePKBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                liveMvpIn.onSubscribe();
            }

            @Override
            public void onNext(BaseBean<StartLivePKBean> userRootBean) {
                if (userRootBean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(userRootBean.getContent())) {
                        liveMvpIn.onStartLivePk(userRootBean.getContent().getPk_nonce());
                    } else {
                        liveMvpIn.onError("开始pk失败");
                    }
                } else {
                    liveMvpIn.onError(userRootBean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                liveMvpIn.onError("开始pk失败");
            }

            @Override
            public void onComplete() {
                liveMvpIn.onComplete();
            }
        });
    }

    /**
     * Reports the connect state without a callback: the empty subscribe() discards the response.
     * It uses instanceApi(false,false) rather than the (false,true) of the other calls.
     */
    @Override
    public void setConnectState(int connect_state) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("connect_state", connect_state);
        RetrofitUtils.instanceApi(false,false).setConnectState(
                HttpNetUtil.createRequestBody(map)).subscribe();
    }
}
