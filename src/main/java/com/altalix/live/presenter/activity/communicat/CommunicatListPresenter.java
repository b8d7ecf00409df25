/*
 * Declares the paged one-to-one list request and the view callbacks that receive a page of
 * OneToOneListBean.DataBean items, the request's start and end, and an error message.
 */
package com.altalix.live.presenter.activity.communicat;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.OneToOneListBean;

import java.util.List;

public interface CommunicatListPresenter {
    interface ICommunicatListPresenter {
        void getCommunicatList(int pageIndex);
    }
    interface ICommunicatListView<T> extends BaseView<T>{
        void getSuccessList(List<OneToOneListBean.DataBean> datas);
        void onSubscribe();
        void onComplete();
        void onErro(String msg);
    }
}
