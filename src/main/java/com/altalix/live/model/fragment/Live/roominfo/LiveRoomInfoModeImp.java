/*
 * Fetches and updates another user's room-card data. Each method posts the shared base parameters
 * plus other_uid to its own endpoint and subscribes directly to the returned observable, rather
 * than going through a base-class getHttpData. Responses are accepted only when their code is "0";
 * otherwise the server's message reaches onError. getUserInfo, getUserGift and setRelation report
 * onSubscribe, then a result or an error, then onComplete. getBadgeList reports only a list or an
 * error.
 */
package com.altalix.live.model.fragment.Live.roominfo;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.BadgeListBean;
import com.altalix.live.bean.GiftBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LiveRoomInfoModeImp implements ILiveRoomInfoMode{
    /**
     * Content is handed to onUserInfo as it is, with no null or emptiness check, unlike in
     * getBadgeList and setRelation.
     */
    @Override
    public void getUserInfo(int otherUid, LiveRoomInfoMode infoMode) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("other_uid", otherUid);
        RetrofitUtils.instanceApi(false,true).userdetails(
                HttpNetUtil.createRequestBody(map))
                .subscribe(new Observer<UserHomeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        infoMode.onSubscribe();
                    }

                    @Override
                    public void onNext(UserHomeBean userRootBean) {
                        if (userRootBean.getCode().equals("0")) {
                            infoMode.onUserInfo(userRootBean.getContent());
                        } else {
                            infoMode.onError(userRootBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any thrown failure becomes the same fixed failure text, and the stream
                        // ends without onComplete, per RxJava's terminal-event rule.
                        infoMode.onError("操作失败");
                    }

                    @Override
                    public void onComplete() {
                        infoMode.onComplete();
                    }
                });
    }

    /**
     * Follows the same flow as getUserInfo against the usergift endpoint, and likewise passes the
     * gift content on unchecked.
     */
    @Override
    public void getUserGift(int otherUid, LiveRoomInfoMode infoMode) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("other_uid", otherUid);
        RetrofitUtils.instanceApi(false,true).usergift(
                HttpNetUtil.createRequestBody(map))
                .subscribe(new Observer<GiftBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        infoMode.onSubscribe();
                    }

                    @Override
                    public void onNext(GiftBean userRootBean) {
                        if (userRootBean.getCode().equals("0")) {
                            infoMode.onUserGift(userRootBean.getContent());
                        } else {
                            infoMode.onError(userRootBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        infoMode.onError("操作失败");
                    }

                    @Override
                    public void onComplete() {
                        infoMode.onComplete();
                    }
                });
    }

    @Override
    public void getBadgeList(int otherUid, LiveRoomInfoMode infoMode) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("other_uid", otherUid);
        RetrofitUtils.instanceApi(false,true).badgelist(
                HttpNetUtil.createRequestBody(map))
                .subscribe(new Observer<BadgeListBean>() {
                    // Runs silently: onSubscribe and onComplete are empty, so the callback gets no
                    // start or end notice for this request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BadgeListBean userRootBean) {
                        if (userRootBean.getCode().equals("0")) {
                            // A "0" code with null content or an empty data list produces no
                            // callback at all; nothing is called on infoMode for a user without
                            // badges.
                            if (ObjectUtils.isNotEmpty(userRootBean.getContent()) && ObjectUtils.isNotEmpty(userRootBean.getContent().getData())) {
                                infoMode.onBadgeList(userRootBean.getContent().getData());
                            }
                        } else {
                            infoMode.onError(userRootBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Apart from a non-empty list, this is the only notice the request ever
                        // gives.
                        infoMode.onError("操作失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setRelation(int otherUid, int type, LiveRoomInfoMode infoMode) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        // other_uid and type are posted together, and the resulting relation status arrives
        // through onRelation.
        map.put("other_uid", otherUid);
        map.put("type", type);
        RetrofitUtils.instanceApi(false,true).setrelation(
                HttpNetUtil.createRequestBody(map))
                .subscribe(new Observer<SetRelationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        infoMode.onSubscribe();
                    }

                    @Override
                    public void onNext(SetRelationBean userRootBean) {
                        if (userRootBean.getCode().equals("0")) {
                            // A "0" code whose data is empty is treated as a failure, and the
                            // server's message is passed to onError.
                            if (ObjectUtils.isNotEmpty(userRootBean.getContent().getData())) {
                                infoMode.onRelation(userRootBean.getContent().getData());
                            } else {
                                infoMode.onError(userRootBean.getMsg());
                            }
                        } else {
                            infoMode.onError(userRootBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        infoMode.onError("操作失败");
                    }

                    @Override
                    public void onComplete() {
                        // Runs after a successful or a server-rejected response alike, since both
                        // arrive through onNext.
                        infoMode.onComplete();
                    }
                });
    }


}
