/*
 * Declares the live tab's requests and the listener they report to: room classes, a paged room
 * list, a check on whether the user may open a live room, and one room's details. It extends
 * BaseInterfaceMode.
 */
package com.altalix.live.model.fragment.tabhomeliveclassify;

import com.altalix.live.bean.LiveRoomBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.bean.LiveRoomTypeBean;
import com.altalix.live.model.BaseInterfaceMode;

public interface ITabHomeLiveClassifyModel extends BaseInterfaceMode {
    /**
     * mode is sent to the server as the open_live_class field.
     */
    void getLiveClass(int mode, TabHomeLiveClassifyModel tabMeModel);

    void getLiveList(int mode1, int pageId, int pageSize, TabHomeLiveClassifyModel tabMeModel);

    void getCheckOpenLive(TabHomeLiveClassifyModel tabMeModel);

    void getLiveInfo(int id, TabHomeLiveClassifyModel tabMeModel);

    interface TabHomeLiveClassifyModel {
        void onSubscribe();

        void showData(LiveRoomTypeBean data);

        void showFailData(String msg);

        void successData(LiveRoomListBean data);

        void onCheckOpenLive();

        void onRoomInfo(LiveRoomBean data);

        void onComplete();
    }
}
