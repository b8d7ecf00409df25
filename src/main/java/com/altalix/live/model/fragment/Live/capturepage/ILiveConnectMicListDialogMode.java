/*
 * Declares the connect-mic list dialog's two requests, paging through connectable anchors and
 * searching them. Each answers through the nested callback with a start, then a list or an error
 * message, then an end.
 */
package com.altalix.live.model.fragment.Live.capturepage;

import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.model.BaseInterfaceMode;

import java.util.List;

public interface ILiveConnectMicListDialogMode extends BaseInterfaceMode {
    void getConnectUserList(int pageId, int pageSize,LiveConnectMicListDialogMode liveMvpIn);
    void searchLive(String name, LiveConnectMicListDialogMode liveMvpIn);

    interface LiveConnectMicListDialogMode{

        void onSubscribe();

        void onConnectUserList(List<LiveRoomListBean.InfosBean> record);

        void onSearchContent(List<LiveRoomListBean.InfosBean> record);

        void onError(String message);

        void onComplete();
    }
}
