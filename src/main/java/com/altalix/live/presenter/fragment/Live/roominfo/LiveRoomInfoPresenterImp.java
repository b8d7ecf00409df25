/*
 * Bridges the live-room info view to LiveRoomInfoModeImp. Each request method passes its arguments
 * straight to the matching model call, together with a new callback that forwards only the results
 * belonging to that request and ignores the rest. The model callback interface carries every
 * result type, so each anonymous callback stubs out the others. Error messages from every request
 * reach iView.onError, while onSubscribe and onComplete are forwarded only for getUserInfo and
 * setRelation.
 */
package com.altalix.live.presenter.fragment.Live.roominfo;

import com.altalix.live.bean.GiftBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.model.fragment.Live.roominfo.ILiveRoomInfoMode;
import com.altalix.live.model.fragment.Live.roominfo.LiveRoomInfoModeImp;
import com.jaltenix.live.bean.BadgeBean;

import java.util.List;

/***
 * 直播详情
 */

public class LiveRoomInfoPresenterImp implements LiveRoomInfoPresenter.ILiveRoomInfoPresenter {

    /**
     * The view shared by all four request callbacks. It is not final, so each callback reads
     * whatever view this field holds at the moment the callback fires.
     */
    LiveRoomInfoPresenter.ILiveRoomInfoView iView;
    private final LiveRoomInfoModeImp modelImp;

    public LiveRoomInfoPresenterImp(LiveRoomInfoPresenter.ILiveRoomInfoView iView) {
        this.iView = iView;
        // The model is created before the view gets the presenter, so a request made from inside
        // getPresenter already has a model to call.
        modelImp = new LiveRoomInfoModeImp();
        this.iView.getPresenter(this);
    }

    @Override
    public void getUserInfo(int userID) {

        // Forwards the full subscribe, result, error and complete sequence, so the view can show
        // and hide progress around the profile load. Badge, relation and gift results arriving on
        // this callback are dropped.
        modelImp.getUserInfo(userID, new ILiveRoomInfoMode.LiveRoomInfoMode() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onUserInfo(UserHomeBean.ContentBean userInfo) {
                iView.onUserInfo(userInfo);
            }

            @Override
            public void onError(String errorMsg) {
                iView.onError(errorMsg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onBadgeList(List<BadgeBean> list) {

            }

            @Override
            public void onRelation(SetRelationBean.ContentBean.DataBean dataBean) {

            }

            @Override
            public void onUserGift(GiftBean.ContentBean data) {

            }
        });

    }

    @Override
    public void getUserGift(int userID) {

        // Only the gift result and errors reach the view; onSubscribe and onComplete are
        // swallowed. A view that starts a progress indicator before calling this gets no matching
        // onComplete from this request.
        modelImp.getUserGift(userID, new ILiveRoomInfoMode.LiveRoomInfoMode() {


            @Override
            public void onUserGift(GiftBean.ContentBean data) {
                iView.onUserGift(data);
            }

            @Override
            public void onError(String errorMsg) {
                iView.onError(errorMsg);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe() {
            }

            @Override
            public void onUserInfo(UserHomeBean.ContentBean userInfo) {

            }

            @Override
            public void onBadgeList(List<BadgeBean> list) {

            }

            @Override
            public void onRelation(SetRelationBean.ContentBean.DataBean dataBean) {

            }
        });

    }

    @Override
    public void getBadgeList(int userID) {
        // Like getUserGift, this forwards only the badge list and errors, so a badge-list request
        // never triggers the view's onSubscribe or onComplete.
        modelImp.getBadgeList(userID, new ILiveRoomInfoMode.LiveRoomInfoMode() {
            @Override
            public void onBadgeList(List<BadgeBean> list) {
                iView.onBadgeList(list);
            }
            @Override
            public void onError(String errorMsg) {
                iView.onError(errorMsg);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe() {
            }

            @Override
            public void onUserInfo(UserHomeBean.ContentBean userInfo) {

            }

            @Override
            public void onUserGift(GiftBean.ContentBean data) {

            }

            @Override
            public void onRelation(SetRelationBean.ContentBean.DataBean dataBean) {

            }

        });

    }

    @Override
    public void setRelation(int userID, int relation) {
        // relation is passed to the model unchanged; its allowed values are not checked here.
        // Subscribe, relation result, error and complete events all reach the view.
        modelImp.setRelation(userID, relation, new ILiveRoomInfoMode.LiveRoomInfoMode() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onRelation(SetRelationBean.ContentBean.DataBean dataBean) {
                iView.onRelation(dataBean);
            }

            @Override
            public void onError(String errorMsg) {
                iView.onError(errorMsg);
            }

            @Override
            public void onUserInfo(UserHomeBean.ContentBean userInfo) {

            }

            @Override
            public void onUserGift(GiftBean.ContentBean data) {

            }

            @Override
            public void onBadgeList(List<BadgeBean> list) {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });


    }
}
