/*
 * Contract for the user-relation screen. The presenter sets a relation of a given type toward
 * another user and fetches relation lists page by page. The view gets start, completion and error
 * callbacks, plus a success callback for each of the two requests.
 */
package com.altalix.live.presenter.activity.blacklist;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.RelationListBean;

import java.util.List;

/**
 *
 * 用户通过P层取数据
 * iView  生命周期基类的接口回调
 * IBlackListModel    Model层接口
 * BlackListModelImp Model层
 */
public interface BlackListPresenter {

    //用户关系接口
    interface IBlackListPresenter {
        void setrelation(int uid,String token, int other_uid,String type);

        void getrelationlist(String type, int pageId,int pageSize);


    }

    interface IBlackListView<T> extends BaseView<T> {

        void onSubscribe();

        void onComplete();

        void onSuccess();

        void onErro(String error);

        void getSuccessList(List<RelationListBean.ContentBean.UsersBean> mDatalist);

    }

}
