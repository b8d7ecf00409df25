/*
 * Extends the home live-classification presenter contract with room actions. These open a room for
 * a city, class and name, leave a live by id, close a live by nonce, and read the current room's
 * live info. The view adds an overload of getPresenter for this type.
 */
package com.altalix.live.presenter.activity.liveroom;

import com.altalix.live.bean.CurrentLiveInfoBean;
import com.altalix.live.bean.LiveOpenRoomBean;
import com.altalix.live.presenter.fragment.tabhomeliveclassify.TabHomeLiveClassifyInterfacePresenter;

public interface ILiveRoomPresenter extends TabHomeLiveClassifyInterfacePresenter {
    /**
     * 用户申请开播
     */
    void openRoom(String city, int class_id, String roomName);

    /**
     * 退出直播间
     */
    void quitLive(int liveId);

    /**
     * 关闭直播
     */
    void closeLive(String nonce);

    /**
     * 获取当前直播间直播信息
     */
    void getCurrentLiveInfo();


    interface ILiveRoomView extends TabHomeLiveClassifyInterfacePresenter.ITabHomeLiveClassifyView {
        void getPresenter(ILiveRoomPresenter presenter);

        void onOpenRoomInfo(LiveOpenRoomBean bean, int class_id);

        void onCurrentLiveInfoBean(CurrentLiveInfoBean bean);
    }

}
