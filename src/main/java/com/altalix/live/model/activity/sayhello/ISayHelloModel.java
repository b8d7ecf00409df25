/*
 * Contract for the say-hello data layer: a paged greeting-list request and a group send of one
 * message, both reporting back through the nested SayHelloModel listener, which also receives the
 * Disposable.
 */
package com.altalix.live.model.activity.sayhello;

import com.altalix.live.bean.SayHelloListBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface ISayHelloModel {
    void sayhellolist(int pageSize, int pageId, int type, SayHelloModel sayHelloModel);
    void groupsend(String msg, SayHelloModel sayHelloModel);


    public interface SayHelloModel {

        void onSubscribe(Disposable disposable);

        void onGroupSendSuccess(String content);

        void onComplete();

        void onSayHelloListSuccess(List<SayHelloListBean.ContentBean.DataBean> data);

        void onSayHelloListFail(String msg);
    }
}
