/*
 * Implements the relation presenter by handing each request to a BlackListModelImp, with an
 * anonymous BlackListModel callback that relays start, error and completion to the view.
 * setrelation reports a bare getSuccess to the view as onSuccess. getrelationlist reports the
 * fetched page through getSuccessList. Each callback leaves the other request's success method
 * empty.
 */
package com.altalix.live.presenter.activity.blacklist;

import com.altalix.live.bean.RelationListBean;
import com.altalix.live.model.activity.blanklist.BlackListModelImp;
import com.altalix.live.model.activity.blanklist.IBlackListModel;

import java.util.List;

public class BlackListPresenterImp implements BlackListPresenter.IBlackListPresenter {

    private final BlackListPresenter.IBlackListView iView;
    private final BlackListModelImp modelImp;

    public BlackListPresenterImp(BlackListPresenter.IBlackListView iView) {
        this.iView = iView;
        // Called before modelImp is set, so any request issued from inside getPresenter would find
        // a null model.
        this.iView.getPresenter(this);
        this.modelImp = new BlackListModelImp();
    }

    /**
    * 设置用户关系
    */
    @Override
    public void setrelation( int uid, String token, int other_uid, String type) {
        // uid, token, other_uid and type go to the model as given; type is a free-form string and
        // is not checked here.
        modelImp.setrelation( uid,  token,  other_uid,  type, new IBlackListModel.BlackListModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onErro(String error) {
                iView.onErro(error);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void getSuccess() {
                iView.onSuccess();
            }

            @Override
            public void getSuccessList(List<RelationListBean.ContentBean.UsersBean> mDatalist) {

            }

        });
    }
    /**
     * 获取用户关系列表
     */
    @Override
    public void getrelationlist( String type, int pageId, int pageSize) {
        // Paging values are not checked here; pageId and pageSize reach the model unchanged,
        // including zero or negative numbers.
        modelImp.getrelationlist( type,  pageId,  pageSize, new IBlackListModel.BlackListModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }


            @Override
            public void onErro(String error) {
                iView.onErro(error);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void getSuccess() {
            }

            @Override
            public void getSuccessList(List<RelationListBean.ContentBean.UsersBean> mDatalist) {
                iView.getSuccessList(mDatalist);
            }
        });
    }
}
