/*
 * Declares the capture page's network calls: listing anchors open to connecting, searching them,
 * starting a PK and reporting connect state. Every call except the state report answers through
 * the nested callback.
 */
package com.altalix.live.model.fragment.Live.capturepage;

import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.model.BaseInterfaceMode;

import java.util.List;

public interface ILiveCaptureMode extends BaseInterfaceMode {

    void getConnectUserList(int pageId, int pageSize,LiveCaptureMode liveMvpIn);

    void searchLive(String name, LiveCaptureMode liveMvpIn);

    void startLivePK(int to_uid, int duration, LiveCaptureMode liveMvpIn);

    /**
     * Takes no callback, so the caller never learns the result.
     */
    void setConnectState(int connect_state);

    interface LiveCaptureMode{

        void onSubscribe();

        void onConnectUserList(List<LiveRoomListBean.InfosBean> record);

        void onSearchContent(List<LiveRoomListBean.InfosBean> record);

        void onStartLivePk(String pkNonce);

        void onError(String message);

        void onComplete();

    }
}
