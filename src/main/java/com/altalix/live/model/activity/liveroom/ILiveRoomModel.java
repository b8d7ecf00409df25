/*
 * Declares the live-room actions. Opening a room and fetching the current room info report through
 * the nested callback. Quitting and closing a live take no callback and return nothing. The
 * interface also inherits every operation of ITabHomeLiveClassifyModel.
 */
package com.altalix.live.model.activity.liveroom;

import com.altalix.live.bean.CurrentLiveInfoBean;
import com.altalix.live.bean.LiveOpenRoomBean;
import com.altalix.live.model.fragment.tabhomeliveclassify.ITabHomeLiveClassifyModel;

public interface ILiveRoomModel extends ITabHomeLiveClassifyModel {

    interface LiveRoomModel{
        void onOpenRoomInfo(LiveOpenRoomBean bean);

        void onSubscribe();

        void onFail(String msg);

        void onComplete();

        void onCurrentLiveInfoBean(CurrentLiveInfoBean bean);
    }

    void quitLive(int live_uid);

    void openRoom(String city, int class_id, String roomName, LiveRoomModel lifeListModel);

    void closeLive( String nonce);
    /**
     * 获取当前直播间信息
     */
    void getCurrentLiveInfo(LiveRoomModel lifeListModel);
}
