/*
 * Contract for anchor search: a keyword user search, a live-room search by name and a room-info
 * lookup by live uid, all reporting through the nested SearchAnchorModel listener; it also extends
 * BaseInterfaceMode.
 */
package com.altalix.live.model.activity.searchanchor;

import com.altalix.live.bean.LiveRoomBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.bean.RelationListBean;
import com.altalix.live.model.BaseInterfaceMode;

import java.util.List;

public interface ISearchAnchorModel extends BaseInterfaceMode {
    void search(String keyword, int pageId, int pageSize, SearchAnchorModel searchAnchorModel);
    void searchLive(String name, int pageId, int pageSize, SearchAnchorModel searchAnchorModel);

    void getLiveInfo(int liveUid, SearchAnchorModel searchAnchorModel);


    interface SearchAnchorModel {
        void onSuccess(List<RelationListBean.ContentBean.UsersBean> list);
        void onLiveSearchSuccess(List<LiveRoomListBean.InfosBean> liveInfos);
        void onComplete();
        void onSubscribe();
        /**
         * Carries failure and empty-result messages for all three requests, not just login errors.
         */
        void getLoginFailModelData(String msg);
        void onRoomInfo(LiveRoomBean roomInfo);
    }
}
