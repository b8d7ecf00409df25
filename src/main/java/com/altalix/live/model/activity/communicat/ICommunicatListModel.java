/*
 * Declares the paged list request and the callback that receives its rows, its error messages, and
 * its start and end signals.
 */
package com.altalix.live.model.activity.communicat;

import com.altalix.live.bean.OneToOneListBean;

import java.util.List;

public interface ICommunicatListModel {

    void getCommunicatList(int pageId,int pageSize,CommunicatListModel blackListModel);

    interface CommunicatListModel{

        void onSubscribe();

        void onComplete();

        void getSuccessList(List<OneToOneListBean.DataBean> rows);

        void onErro(String errorMsg);


    }
}
