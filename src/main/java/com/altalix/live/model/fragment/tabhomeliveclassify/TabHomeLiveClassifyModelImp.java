/*
 * Runs the live tab's requests. Each one adds its own fields to HttpNetUtil's base value map,
 * sends the result as a request body through the RetrofitUtils API, and subscribes a full
 * Observer. onSubscribe and onComplete are forwarded to the listener. Code "0" selects the success
 * callback, and any other code passes the server message to showFailData. A transport error gives
 * "404" and, because RxJava never follows onError with onComplete, leaves the listener's
 * onComplete uncalled.
 */
package com.altalix.live.model.fragment.tabhomeliveclassify;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.BaseBean.BaseBean;
import com.altalix.live.bean.LiveRoomBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.bean.LiveRoomTypeBean;
import com.altalix.live.model.BaseInterfaceModeImp;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class TabHomeLiveClassifyModelImp extends BaseInterfaceModeImp implements ITabHomeLiveClassifyModel {
    @Override
    public void getLiveClass(int mode, TabHomeLiveClassifyModel tabMeModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // Unlike getLiveList, the mode argument does reach the server here.
        httpValue.put("open_live_class", mode);
        RetrofitUtils.instanceApi(false, true).getLiveClass(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<BaseBean<LiveRoomTypeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                tabMeModel.onSubscribe();
            }

            @Override
            public void onNext(BaseBean<LiveRoomTypeBean> data) {
                if (data.getCode().equals("0")) {
                    // Both checks test the same content, so an empty content with code "0"
                    // produces no callback at all.
                    if (ObjectUtils.isNotEmpty(data.getContent()) && ObjectUtils.isNotEmpty(data.getContent())) {
                        tabMeModel.showData(data.getContent());
                    }
                } else {
                    tabMeModel.showFailData(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                tabMeModel.showFailData("404");
            }

            @Override
            public void onComplete() {
                tabMeModel.onComplete();
            }
        });
    }

    @Override
    public void getLiveInfo(int id, TabHomeLiveClassifyModel tabMeModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // The room is looked up by id, sent as live_uid.
        httpValue.put("live_uid", id);
        RetrofitUtils.instanceApi(false, true).getLiveInfo(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<BaseBean<LiveRoomBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                tabMeModel.onSubscribe();
            }

            @Override
            public void onNext(BaseBean<LiveRoomBean> data) {
                // An empty content counts as failure here even with code "0", so the server
                // message goes to showFailData instead of onRoomInfo.
                if (data.getCode().equals("0") && ObjectUtils.isNotEmpty(data.getContent())) {
                    tabMeModel.onRoomInfo(data.getContent());
                } else {
                    tabMeModel.showFailData(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                tabMeModel.showFailData("404");
            }

            @Override
            public void onComplete() {
                tabMeModel.onComplete();
            }
        });
    }

    @Override
    public void getLiveList(int mode1, int pageId, int pageSize, TabHomeLiveClassifyModel tabMeModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // class_id is always 0 here, and mode1 is not put into the request. Only the page fields
        // vary between calls.
        httpValue.put("class_id", 0);
        httpValue.put("pageId", pageId);
        httpValue.put("pageSize", pageSize);
        RetrofitUtils.instanceApi(false, true).getLiveList(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<BaseBean<LiveRoomListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                tabMeModel.onSubscribe();
            }

            @Override
            public void onNext(BaseBean<LiveRoomListBean> data) {
                if (data.getCode().equals("0")) {
                    // Content is handed over without an emptiness check, unlike getLiveClass and
                    // getLiveInfo.
                    tabMeModel.successData(data.getContent());
                } else {
                    tabMeModel.showFailData(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                tabMeModel.showFailData("404");
            }

            @Override
            public void onComplete() {
                tabMeModel.onComplete();
            }
        });
    }

    @Override
    public void getCheckOpenLive(TabHomeLiveClassifyModel tabMeModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // The reply content is typed as Object because only the code is read.
        RetrofitUtils.instanceApi(false, false).checkOpenLive(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<BaseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                tabMeModel.onSubscribe();
            }

            @Override
            public void onNext(BaseBean<Object> data) {
                if (data.getCode().equals("0")) {
                    // Carries no data; reaching this callback only means the server answered with
                    // code "0".
                    tabMeModel.onCheckOpenLive();
                } else {
                    tabMeModel.showFailData(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // As in the other requests of this class, onComplete does not follow a transport
                // error.
                tabMeModel.showFailData("404");
            }

            @Override
            public void onComplete() {
                tabMeModel.onComplete();
            }
        });
    }
}
