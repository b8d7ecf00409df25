/*
 * Declares the live capture page's presenter contract, covering connect-user paging, live search,
 * starting a PK between two rooms and setting connect state. The view receives user lists, search
 * results and the PK room id.
 */
package com.altalix.live.presenter.fragment.Live.capturepage;

import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.presenter.BaseInterfacePresenter;
import com.altalix.live.presenter.BaseInterfaceView;

import java.util.List;

public interface LiveCapturePresenter extends BaseInterfacePresenter {
    void getConnectUserList(int page);

    void searchLive(String keyword);

    void startLivePK(int roomId, int targetRoomId);

    /**
     * The state is a boolean here. The implementation sends it to the model as 1 for true and 0
     * for false.
     */
    void setConnectState(boolean connectstate);

    interface ILiveRoomInfoView extends BaseInterfaceView<LiveCapturePresenterImp> {
        void onConnectUserList(List<LiveRoomListBean.InfosBean> infos);

        void onSearchContent(List<LiveRoomListBean.InfosBean> content);

        void onStartLivePk(String roomId);
    }
}
