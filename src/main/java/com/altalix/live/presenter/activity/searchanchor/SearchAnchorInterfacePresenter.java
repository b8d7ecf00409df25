/*
 * Extends the shared base presenter with three queries: a paged user search, a paged live-room
 * search, and a lookup of one user's live room by uid. The view adds one result callback per
 * query, and all three share the base error and lifecycle methods.
 */
package com.altalix.live.presenter.activity.searchanchor;

import com.altalix.live.bean.LiveRoomBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.bean.RelationListBean;
import com.altalix.live.presenter.BaseInterfacePresenter;
import com.altalix.live.presenter.BaseInterfaceView;

import java.util.List;

public interface SearchAnchorInterfacePresenter extends BaseInterfacePresenter {

    void search(String keyword,int pageId,int size);
    void searchLive(String keyword,int pageId,int size);

    void getLiveInfo(int other_uid);

    interface ISearchAnchorView extends BaseInterfaceView<SearchAnchorInterfacePresenter> {
        void onSuccess(List<RelationListBean.ContentBean.UsersBean> list);

        void onLiveSearchSuccess(List<LiveRoomListBean.InfosBean> list);

        /**
         * other_uid is passed back with the room so the view can tell which user's room the result
         * belongs to.
         */
        void onRoomInfo(LiveRoomBean bean,int other_uid);
    }

}
