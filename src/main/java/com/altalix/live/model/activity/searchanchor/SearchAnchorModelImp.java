/*
 * Runs three search requests through the Retrofit API from RetrofitUtils and maps each response
 * onto SearchAnchorModel callbacks. The user search subscribes directly, while the live-room
 * search and the room-info lookup hand their observable and observer to the inherited getHttpData
 * and read results wrapped in BaseBean. Each call fills the parameter map from HttpNetUtil, turns
 * it into a request body, then reports onSubscribe followed by either a result callback or a
 * message to getLoginFailModelData.
 */
package com.altalix.live.model.activity.searchanchor;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.BaseBean.BaseBean;
import com.altalix.live.bean.LiveRoomBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.bean.RelationListBean;
import com.altalix.live.model.BaseInterfaceModeImp;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SearchAnchorModelImp extends BaseInterfaceModeImp implements ISearchAnchorModel {

    @Override
    public void search(String keyword, int pageId, int pageSize, SearchAnchorModel searchAnchorModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("keyword", keyword);
        httpValue.put("pageId", pageId);
        httpValue.put("pageSize", pageSize);
        RetrofitUtils.instanceApi(false, true).search(HttpNetUtil.
                createRequestBody(httpValue))
                .subscribe(new Observer<RelationListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is not forwarded; unlike the say-hello listener, this one
                        // gets no handle to the request.
                        searchAnchorModel.onSubscribe();

                    }

                    @Override
                    public void onNext(RelationListBean value) {
                        // Success needs code "0" and a non-empty users list. Code "0" with no
                        // users (for example, a page holding zero users) sends the fixed no-more
                        // message, and any other code sends the fixed query-failed message instead
                        // of the server text.
                        if (value.getCode().equals("0")) {
                            if (ObjectUtils.isNotEmpty(value.getContent())
                                    && ObjectUtils.isNotEmpty(value.getContent().getUsers())) {
                                searchAnchorModel.onSuccess(value.getContent().getUsers());
                            }else {
                                searchAnchorModel.getLoginFailModelData("没有更多了");
                            }
                        } else {
                            searchAnchorModel.getLoginFailModelData("查询失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors also get the query-failed text rather than the
                        // exception message, and onComplete follows because RxJava emits no
                        // onComplete after onError.
                        searchAnchorModel.getLoginFailModelData("查询失败");
                        searchAnchorModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        searchAnchorModel.onComplete();

                    }
                });
    }

    @Override
    public void searchLive(String name, int pageId, int pageSize, SearchAnchorModel searchAnchorModel) {
        // Same paging keys as search, but the search term is sent under "name" rather than
        // "keyword".
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("name", name);
        httpValue.put("pageId", pageId);
        httpValue.put("pageSize", pageSize);
        // getHttpData comes from BaseInterfaceModeImp and receives both the observable and the
        // observer, instead of the direct subscribe used in search.
        getHttpData(RetrofitUtils.instanceApi(false, true).searchLive(HttpNetUtil.
                createRequestBody(httpValue))
                , new Observer<BaseBean<LiveRoomListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        searchAnchorModel.onSubscribe();

                    }

                    @Override
                    public void onNext(BaseBean<LiveRoomListBean> value) {
                        // Mirrors search: empty infos with code "0" gives the no-more message, and
                        // any other code gives the query-failed message.
                        if (value.getCode().equals("0")) {
                            if (ObjectUtils.isNotEmpty(value.getContent())
                                    && ObjectUtils.isNotEmpty(value.getContent().getInfos())) {
                                searchAnchorModel.onLiveSearchSuccess(value.getContent().getInfos());
                            }else {
                                searchAnchorModel.getLoginFailModelData("没有更多了");
                            }
                        } else {
                            searchAnchorModel.getLoginFailModelData("查询失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        searchAnchorModel.getLoginFailModelData("查询失败");
                        searchAnchorModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        searchAnchorModel.onComplete();

                    }
                });
    }

    @Override
    public void getLiveInfo(int liveUid, SearchAnchorModel searchAnchorModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // The only parameter added to the base map is live_uid.
        httpValue.put("live_uid", liveUid);
        getHttpData(RetrofitUtils.instanceApi(false, true).getLiveInfo(HttpNetUtil.
                createRequestBody(httpValue))
                , new Observer<BaseBean<LiveRoomBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        searchAnchorModel.onSubscribe();

                    }

                    @Override
                    public void onNext(BaseBean<LiveRoomBean> value) {
                        // Here a non-"0" code or empty content passes the server's own message on,
                        // unlike the two searches, which use fixed texts.
                        if (value.getCode().equals("0") && ObjectUtils.isNotEmpty(value.getContent())) {
                            searchAnchorModel.onRoomInfo(value.getContent());
                        } else {
                            searchAnchorModel.getLoginFailModelData(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors report the fixed string "404" without calling onComplete, so on
                        // this path the listener gets only this message.
                        searchAnchorModel.getLoginFailModelData("404");

                    }

                    @Override
                    public void onComplete() {
                        searchAnchorModel.onComplete();

                    }
                });
    }

}
