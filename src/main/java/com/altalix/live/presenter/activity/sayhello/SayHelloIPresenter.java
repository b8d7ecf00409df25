/*
 * Say-hello screen contract: the presenter sends one message to a group or pages through a list by
 * pageSize, page and type. The view gets the RxJava Disposable on subscribe, plus result, failure
 * and completion callbacks.
 */
package com.altalix.live.presenter.activity.sayhello;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.SayHelloListBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface SayHelloIPresenter {
    interface ISayHelloView<T> extends BaseView<com.altalix.live.presenter.activity.sayhello.SayHelloIPresenter.ISayHelloIPresenter>{
        void onSubscribe(Disposable d);

        void onGroupSendSuccess(String msg);

        void onSayHelloListSuccess(List<SayHelloListBean.ContentBean.DataBean> databeans);

        /**
         * Also receives groupsend failures, because SayHelloPresenterImp routes both requests'
         * errors here.
         */
        void onSayHelloListFail(String msg);

        void onComplete();

    }

    interface ISayHelloIPresenter {
        void groupsend(String content);

        void sayhellolist(int pageSize, int page, int type);
    }

}
