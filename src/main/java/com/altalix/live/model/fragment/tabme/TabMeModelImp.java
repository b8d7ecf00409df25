/*
 * Sends the profile tab's four network requests and turns each reply into calls on the caller's
 * TabMeModel callback. Each method starts from the parameter map HttpNetUtil provides, adds its
 * own fields, and posts the map as a request body through RetrofitUtils with an Observer
 * subscribed. Every Observer calls onSubscribe first and treats reply code "0" as success. Other
 * codes and transport errors go to getLoginFailModelData, and a normal finish ends with
 * onComplete. The class holds no fields, so separate calls share no state here.
 */
package com.altalix.live.model.fragment.tabme;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.BaseBean.BaseBean;
import com.altalix.live.bean.RankListBean;
import com.altalix.live.bean.SetBusyBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class TabMeModelImp implements ITabMeModel {


    @Override
    public void refresh(String token, int uid, TabMeModel tabMeModel) {
        // Starts from the map HttpNetUtil supplies, then adds the token and uid for this request.
        Map<String, Object> stringObjectMap = HttpNetUtil.getInstance().getHttpValue();
        stringObjectMap.put("token", token);
        stringObjectMap.put("uid", uid);
        RetrofitUtils.instanceApi(false, true).refresh(HttpNetUtil.createRequestBody(stringObjectMap)).
                subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        tabMeModel.onSubscribe();
                    }

                    @Override
                    public void onNext(UserInfoBean loginByPasswordBean) {
                        // Code "0" means success, but the callback fires only when both the
                        // content and its user are non-empty. A success reply missing either gives
                        // no result callback, only onComplete.
                        if (loginByPasswordBean.getCode().equals("0")) {//刷新成功
                            if (ObjectUtils.isNotEmpty(loginByPasswordBean.getContent()) &&
                                    ObjectUtils.isNotEmpty(loginByPasswordBean.getContent().getUser())) {
                                tabMeModel.getSuccess(loginByPasswordBean.getContent());
                            }
                        } else if (loginByPasswordBean.getCode().equals("2000")) {//用户踢出
                            // Code "2000" means the user was kicked out. The callback is not told;
                            // instead a kick dialog is shown on the current top activity, and
                            // nothing happens if there is no top activity.
                            Activity topActivity = ActivityUtils.getTopActivity();
                            if (ObjectUtils.isNotEmpty(topActivity)) {
                                HttpNetUtil.getInstance().showKickDialog(topActivity);
                            }
                        } else {
                            // Any other code passes the server's own message through unchanged.
                            tabMeModel.getLoginFailModelData(loginByPasswordBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure reports the fixed text "404" and also calls
                        // onComplete itself, because RxJava never delivers onComplete after
                        // onError. The other three methods skip that second call.
                        tabMeModel.getLoginFailModelData("404");
                        tabMeModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        tabMeModel.onComplete();
                    }
                });
    }

    @Override
    public void rank(int type, int pageId, int pageSize, int interval, TabMeModel tabMeModel) {
        Map<String, Object> starMap = HttpNetUtil.getInstance().getHttpValue();
        starMap.put("type", type);
        starMap.put("pageId", pageId);
        starMap.put("pageSize", pageSize);
        starMap.put("interval", interval);
        RetrofitUtils.instanceApi(false, true).rank(HttpNetUtil.createRequestBody(starMap)).
                subscribe(new Observer<RankListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        tabMeModel.onSubscribe();
                    }

                    @Override
                    public void onNext(RankListBean rankListBean) {

                        if (rankListBean.getCode().equals("0")) {
                            // The user list from the reply goes straight to the callback; type,
                            // pageId, pageSize and interval only shape the request.
                            tabMeModel.getStarSuccess(rankListBean.getContent().getUsers());
                        } else {
                            // A rejected reply is reported as a fixed failure prefix followed by
                            // the server message.
                            tabMeModel.getLoginFailModelData("刷新失败" + rankListBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stream ends here without onComplete, so the caller sees only the
                        // "404" message.
                        tabMeModel.getLoginFailModelData("404");
                    }

                    @Override
                    public void onComplete() {
                        tabMeModel.onComplete();
                    }
                });
    }

    @Override
    public void setbusy(int isBusy, TabMeModel tabMeModel) {
        Map<String, Object> stringObjectMap = HttpNetUtil.getInstance().getHttpValue();
        stringObjectMap.put("is_busy",isBusy);
        RetrofitUtils.instanceApi(false, true).setbusy(HttpNetUtil.createRequestBody(stringObjectMap)).
                subscribe(new Observer<SetBusyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        tabMeModel.onSubscribe();
                    }

                    @Override
                    public void onNext(SetBusyBean refreshBean) {
                        // The callback gets 0 when the server accepts the value and 1 otherwise,
                        // so the caller learns the outcome without reading the reply.
                        if (refreshBean.getCode().equals("0")) {
                            tabMeModel.onSetBusy(0);
                        }else {
                            tabMeModel.getLoginFailModelData(refreshBean.getMsg());
                            // A rejected reply first reports the server message, then status 1, in
                            // that order.
                            tabMeModel.onSetBusy(1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error reports no message, only status 1.
                        tabMeModel.onSetBusy(1);
                    }

                    @Override
                    public void onComplete() {
                        tabMeModel.onComplete();
                    }
                });
    }

    @Override
    public void getCheckOpenLive(TabMeModel tabMeModel) {
        // Sends only the base parameters with no fields of its own. It also passes false as the
        // second instanceApi argument, where the other three requests pass true.
        RetrofitUtils.instanceApi(false, false).
                checkOpenLive(HttpNetUtil.createRequestBody(HttpNetUtil.getInstance().getHttpValue())).
                subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        tabMeModel.onSubscribe();
                    }

                    @Override
                    public void onNext(BaseBean<Object> objectBaseBean) {
                        if (objectBaseBean.getCode().equals("0")) {
                            // Success carries no data; onCheckOpenLive is only a signal.
                            tabMeModel.onCheckOpenLive();
                        } else {
                            tabMeModel.getLoginFailModelData(objectBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tabMeModel.getLoginFailModelData("404");
                    }

                    @Override
                    public void onComplete() {
                        tabMeModel.onComplete();
                    }
                });
    }
}
