/*
 * Declares the contract between the live-room info screen and its presenter. The view asks for a
 * user's info, gifts or badges, or sets a relation, all keyed by userID, and
 * LiveRoomInfoPresenterImp answers through the view callbacks.
 */
package com.altalix.live.presenter.fragment.Live.roominfo;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.GiftBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.UserHomeBean;
import com.jaltenix.live.bean.BadgeBean;

import java.util.List;

/***
 * 直播详情
 */

public interface LiveRoomInfoPresenter {

    interface ILiveRoomInfoPresenter {


        void getUserInfo(int userID);

        void getUserGift(int userID);

        void getBadgeList(int userID);

        void setRelation(int userID, int relation);

    }

    /**
     * The view is typed to the concrete LiveRoomInfoPresenterImp, so getPresenter receives that
     * class rather than the presenter interface.
     */
    interface ILiveRoomInfoView extends BaseView<LiveRoomInfoPresenterImp> {

        void onSubscribe();

        void onUserInfo(UserHomeBean.ContentBean userInfo);

        void onRelation(SetRelationBean.ContentBean.DataBean dataBean);

        void onError(String errorMsg);

        void onComplete();

        void onUserGift(GiftBean.ContentBean data);

        void onBadgeList(List<BadgeBean> list);

    }
}
