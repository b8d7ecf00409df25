/*
 * Presenter for searching users and live rooms, built on BaseInterfacePresenterImp, from which it
 * inherits the iView and iModel fields. Each request calls the matching model method with a new
 * anonymous SearchAnchorModel callback. That callback forwards subscribe and completion to the
 * view and forwards only the one result type its request produces. The other result callbacks are
 * left empty. Failures from all three requests come through getLoginFailModelData and are shown
 * with iView.onError.
 */
package com.altalix.live.presenter.activity.searchanchor;

import com.altalix.live.bean.LiveRoomBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.bean.RelationListBean;
import com.altalix.live.model.activity.searchanchor.ISearchAnchorModel;
import com.altalix.live.model.activity.searchanchor.SearchAnchorModelImp;
import com.altalix.live.presenter.BaseInterfacePresenterImp;

import java.util.List;

public class SearchAnchorInterfacePresenterImp extends BaseInterfacePresenterImp<ISearchAnchorModel, SearchAnchorInterfacePresenter.ISearchAnchorView> implements SearchAnchorInterfacePresenter {
    public SearchAnchorInterfacePresenterImp(SearchAnchorInterfacePresenter.ISearchAnchorView iView) {
        super(iView);
        // this.iView is the inherited field, so this call relies on the base constructor having
        // stored the view.
        this.iView.getPresenter(this);
    }

    /**
     * Overrides the base class's model factory. Each call builds a new SearchAnchorModelImp.
     */
    @Override
    protected ISearchAnchorModel getModeImp() {
        return new SearchAnchorModelImp();
    }

    @Override
    public void search(String keyword, int pageId, int size) {

        iModel.search(keyword, pageId, size, new ISearchAnchorModel.SearchAnchorModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onSuccess(List<RelationListBean.ContentBean.UsersBean> list) {
                iView.onSuccess(list);
            }

            @Override
            public void onLiveSearchSuccess(List<LiveRoomListBean.InfosBean> list) {

            }

            @Override
            public void getLoginFailModelData(String msg) {
                // onError is inherited from BaseInterfaceView, so failures use the view's shared
                // error display.
                iView.onError(msg);

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            // A user search yields no room info, so this does nothing.
            @Override
            public void onRoomInfo(LiveRoomBean bean) {

            }
        });
    }

    @Override
    public void searchLive(String keyword, int pageId, int size) {
        // Same flow as search, but only onLiveSearchSuccess reaches the view.
        iModel.searchLive(keyword, pageId, size, new ISearchAnchorModel.SearchAnchorModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onSuccess(List<RelationListBean.ContentBean.UsersBean> list) {

            }

            @Override
            public void onLiveSearchSuccess(List<LiveRoomListBean.InfosBean> list) {
                iView.onLiveSearchSuccess(list);
            }

            @Override
            public void getLoginFailModelData(String msg) {
                iView.onError(msg);

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onRoomInfo(LiveRoomBean bean) {

            }
        });
    }

    @Override
    public void getLiveInfo(int other_uid) {
        iModel.getLiveInfo(other_uid, new ISearchAnchorModel.SearchAnchorModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onSuccess(List<RelationListBean.ContentBean.UsersBean> list) {

            }

            @Override
            public void onLiveSearchSuccess(List<LiveRoomListBean.InfosBean> list) {

            }

            @Override
            public void getLoginFailModelData(String msg) {
                iView.onError(msg);

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onRoomInfo(LiveRoomBean bean) {
                // The model's callback supplies only the bean, so the other_uid captured from the
                // enclosing call is added before it reaches the view.
                iView.onRoomInfo(bean,other_uid);
            }
        });
    }


}
