/*
 * Declares the presenter contract for the live classify tab: fetching live categories, a page of
 * live covers, one room's details, and a check before starting a live broadcast. It also declares
 * the view that receives each of these results.
 */
package com.altalix.live.presenter.fragment.tabhomeliveclassify;

import com.altalix.live.bean.LiveRoomBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.bean.LiveRoomTypeBean;
import com.altalix.live.presenter.BaseInterfacePresenter;
import com.altalix.live.presenter.BaseInterfaceView;

public interface TabHomeLiveClassifyInterfacePresenter extends BaseInterfacePresenter{

    /**
     * 直播封面列表
     */
    void getLiveList(int id, int limit,int page);

    /**
     * 获取直播间信息
     */
    void getLiveInfo(int other_uid);

    /**
     * 直播分类
     */
    void getLiveClass();
    /**
     * Overload that passes an isLandscape flag to the category request; the no-argument form is
     * kept alongside it.
     */
    void getLiveClass(int isLandscape);

    void getCheckOpenLive();

    //定义直播view接口
    interface ITabHomeLiveClassifyView extends BaseInterfaceView<TabHomeLiveClassifyInterfacePresenter> {

        void showData(LiveRoomTypeBean bean);

        void successData(LiveRoomListBean bean);
        /**
         * Live-list failures have their own callback, separate from the general error path used by
         * the other requests.
         */
        void onLiveListError(String msg);

        void onRoomInfo(LiveRoomBean bean,int other_uid);

        void onCheckOpenLive();
    }
}
