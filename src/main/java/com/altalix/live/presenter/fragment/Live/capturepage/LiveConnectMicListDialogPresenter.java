/*
 * Declares the connect-mic list dialog's presenter contract. It pages connect users and searches
 * live rooms, and hands each result list to the view.
 */
package com.altalix.live.presenter.fragment.Live.capturepage;

import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.presenter.BaseInterfacePresenter;
import com.altalix.live.presenter.BaseInterfaceView;

import java.util.List;

public interface LiveConnectMicListDialogPresenter extends BaseInterfacePresenter {
    void getConnectUserList(int page);

    void searchLive(String keyword);

    /**
     * The view is typed against the concrete presenter implementation, not this interface.
     */
    interface ILiveConnectMicListDialogView extends BaseInterfaceView<LiveConnectMicListDialogPresenterImp> {
        void onConnectUserList(List<LiveRoomListBean.InfosBean> infos);

        void onSearchContent(List<LiveRoomListBean.InfosBean> content);
    }
}
