/*
 * Loads and searches anchors for the connect-mic list dialog, mirroring the capture page's
 * listing. Both methods post the shared base parameters plus their own fields to the
 * getCanPKAnchor endpoint via getHttpData. Results reach the dialog callback as onSubscribe, then
 * a list or a message, then onComplete.
 */
package com.altalix.live.model.fragment.Live.capturepage;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.BaseBean.BaseBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.model.BaseInterfaceModeImp;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LiveConnectMicListDialogModeImp extends BaseInterfaceModeImp implements ILiveConnectMicListDialogMode {

    /**
     * pageId and pageSize pass through unchanged. An empty page is reported as an error with the
     * no-anchors message rather than as an empty list, so a caller paging forward sees the end of
     * data as onError.
     */
    @Override
    public void getConnectUserList(int pageId, int pageSize, LiveConnectMicListDialogMode liveConnectMicListDialogMode) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("pageId", pageId);
        map.put("pageSize", pageSize);
        Observable<BaseBean<LiveRoomListBean>> observable = RetrofitUtils.instanceApi(false,true).getCanPKAnchor(
                HttpNetUtil.createRequestBody(map));
        getHttpData(observable, new Observer<BaseBean<LiveRoomListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                liveConnectMicListDialogMode.onSubscribe();
            }

            @Override
            public void onNext(BaseBean<LiveRoomListBean> userRootBean) {
                if (userRootBean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(userRootBean.getContent().getInfos())) {
                        liveConnectMicListDialogMode.onConnectUserList(userRootBean.getContent().getInfos());
                    } else {
                        liveConnectMicListDialogMode.onError("暂无可连麦主播");
                    }
                } else {
                    liveConnectMicListDialogMode.onError(userRootBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                liveConnectMicListDialogMode.onError("获取数据失败");
            }

            @Override
            public void onComplete() {
                liveConnectMicListDialogMode.onComplete();
            }
        });
    }

    @Override
    public void searchLive(String name, LiveConnectMicListDialogMode liveConnectMicListDialogMode) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        // Search reuses the same getCanPKAnchor endpoint as paging, putting the term under
        // "search" with no pageId or pageSize.
        map.put("search", name);
        Observable<BaseBean<LiveRoomListBean>> observable = RetrofitUtils.instanceApi(false,true).getCanPKAnchor(
                HttpNetUtil.createRequestBody(map));
        getHttpData(observable, new Observer<BaseBean<LiveRoomListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                liveConnectMicListDialogMode.onSubscribe();
            }

            @Override
            public void onNext(BaseBean<LiveRoomListBean> userRootBean) {
                if (userRootBean.getCode().equals("0")) {
                    // Content is checked before its infos, so a null content falls to the "no
                    // more" message instead of being dereferenced. A non-"0" code gives a fixed
                    // query-failed text rather than the server's message.
                    if (ObjectUtils.isNotEmpty(userRootBean.getContent()) && ObjectUtils.isNotEmpty(userRootBean.getContent().getInfos())) {
                        liveConnectMicListDialogMode.onSearchContent(userRootBean.getContent().getInfos());
                    } else {
                        liveConnectMicListDialogMode.onError("没有更多了");
                    }
                } else {
                    liveConnectMicListDialogMode.onError("查询失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                // RxJava does not call onComplete after onError, so it is invoked here by hand.
                // The callback's end handling therefore runs on network failures too, unlike in
                // getConnectUserList.
                liveConnectMicListDialogMode.onError("查询失败");
                liveConnectMicListDialogMode.onComplete();
            }

            @Override
            public void onComplete() {
                liveConnectMicListDialogMode.onComplete();
            }
        });
    }
}
