/*
 * Declares the relation-setting and relation-list requests and their shared callback; getSuccess
 * reports a completed setrelation, getSuccessList delivers the listed users, and onErro receives
 * either the server's message or a transport error message.
 */
package com.altalix.live.model.activity.blanklist;

import com.altalix.live.bean.RelationListBean;

import java.util.List;

public interface IBlackListModel {
    interface BlackListModel {

        void getSuccess();

        void getSuccessList(List<RelationListBean.ContentBean.UsersBean> list);


        void onErro(String msg);

        void onComplete();

        void onSubscribe();


    }

    void setrelation(int uid, String token, int other_uid, String type, BlackListModel callback);

    void getrelationlist(String type, int pageId, int pageSize, BlackListModel callback);

}
