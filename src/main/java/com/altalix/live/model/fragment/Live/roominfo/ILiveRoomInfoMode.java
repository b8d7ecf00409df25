/*
 * Declares requests for another user's profile, received gifts and badges, and for a relation
 * change, each keyed by otherUid. One callback interface receives the typed results, the request
 * start, error text and the end.
 */
package com.altalix.live.model.fragment.Live.roominfo;

import com.altalix.live.bean.GiftBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.UserHomeBean;
import com.jaltenix.live.bean.BadgeBean;

import java.util.List;

/**
 * Unlike the capture modes, it does not extend BaseInterfaceMode.
 */
public interface ILiveRoomInfoMode {
    //获取用户信息
    void getUserInfo(int otherUid, LiveRoomInfoMode infoMode);
    void getUserGift(int otherUid, LiveRoomInfoMode infoMode);
    void getBadgeList(int otherUid, LiveRoomInfoMode infoMode);
    void setRelation(int otherUid, int type, LiveRoomInfoMode infoMode);

    interface LiveRoomInfoMode {
        void onUserInfo(UserHomeBean.ContentBean userInfo);
        void onUserGift(GiftBean.ContentBean giftList);
        void onBadgeList(List<BadgeBean> badgeList);
        void onRelation(SetRelationBean.ContentBean.DataBean status);
        void onSubscribe();//开始请求
        void onError(String msg);//获取数据失败
        void onComplete();//请求结束
    }
}
