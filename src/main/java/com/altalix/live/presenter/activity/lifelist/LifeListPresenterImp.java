/*
 * Sends the view's programme-list and delete requests to one LifeListModelImp and relays the
 * results back. Each call builds its own listener that forwards failure, completion and only the
 * success callback for that request, so the own-list, account-list and delete results arrive on
 * distinct view methods. Only rmlife passes onSubscribe through; the two list requests leave it
 * empty, so the view gets no start signal for them.
 */
package com.altalix.live.presenter.activity.lifelist;

import com.altalix.live.bean.LifeListBean;
import com.altalix.live.model.activity.lifelist.ILifeListModel;
import com.altalix.live.model.activity.lifelist.LifeListModelImp;

import java.util.List;

public class LifeListPresenterImp implements LifeListPresenter.ILifeListPresenter {
    private final LifeListPresenter.ILifeListView iView;
    private final LifeListModelImp modelImp;

    public LifeListPresenterImp(LifeListPresenter.ILifeListView iView) {
        this.iView = iView;
        // modelImp is assigned after getPresenter returns, so no request may be started from
        // inside that call.
        this.iView.getPresenter(this);
        modelImp = new LifeListModelImp();
    }

    @Override
    public void acclifelist(int other_uid, int pageId, int pageSize) {
        // Lists programmes for the account given by other_uid. pageId and pageSize go to the model
        // unchanged.
        // Results arrive through onAccLifeListSuccess, separate from the own-list callback, so the
        // view can tell the two lists apart.
        modelImp.acclifelist(other_uid, pageId, pageSize, new ILifeListModel.LifeListModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void onFail(String msg) {
                iView.onFail(msg);
            }

            @Override
            public void onLifeListSuccess(List<LifeListBean.ContentBean.DataBean> list) {

            }

            @Override
            public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> list) {
                iView.onAccLifeListSuccess(list);
            }

            @Override
            public void onRmlifeSuccess() {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }

    @Override
    public void lifelist(int page, int limit) {
        // page and limit go to the model as given. Results come back through onLifeListSuccess,
        // never onAccLifeListSuccess, so this page is kept apart from another account's list.
        modelImp.lifelist(page, limit, new ILifeListModel.LifeListModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void onFail(String msg) {
                iView.onFail(msg);
            }

            @Override
            public void onLifeListSuccess(List<LifeListBean.ContentBean.DataBean> list) {
                iView.onLifeListSuccess(list);
            }

            @Override
            public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> list) {

            }

            @Override
            public void onRmlifeSuccess() {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }

    @Override
    public void rmlife(int id) {
        // id is passed unchanged. On success the view gets onRmlifeSuccess with no data about the
        // removed entry.
        modelImp.rmlife(id, new ILifeListModel.LifeListModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onFail(String msg) {
                iView.onFail(msg);
            }

            @Override
            public void onLifeListSuccess(List<LifeListBean.ContentBean.DataBean> list) {

            }

            @Override
            public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> list) {

            }

            @Override
            public void onRmlifeSuccess() {
                iView.onRmlifeSuccess();
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }
}
