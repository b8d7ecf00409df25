/*
 * Presenter that passes the say-hello view's requests to a SayHelloModelImp and relays the model's
 * callbacks to the view. Each request gets a fresh anonymous callback that forwards subscribe,
 * failure and completion, and forwards only the one success type its request produces. The other
 * success callback is left empty.
 */
package com.altalix.live.presenter.activity.sayhello;

import com.altalix.live.bean.SayHelloListBean;
import com.altalix.live.model.activity.sayhello.ISayHelloModel;
import com.altalix.live.model.activity.sayhello.SayHelloModelImp;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SayHelloPresenterImp implements SayHelloIPresenter.ISayHelloIPresenter {

    private final SayHelloIPresenter.ISayHelloView iView;
    private final SayHelloModelImp modelImp;

    public SayHelloPresenterImp(SayHelloIPresenter.ISayHelloView iView) {
        this.iView = iView;
        // Registers with the view before modelImp is created, so the view must not start a request
        // from within getPresenter.
        this.iView.getPresenter(this);
        modelImp = new SayHelloModelImp();
    }

    @Override
    public void sayhellolist(int pageSize, int page, int type) {
        modelImp.sayhellolist(pageSize, page, type, new ISayHelloModel.SayHelloModel() {


            @Override
            public void onSubscribe(Disposable d) {
                // The view gets the RxJava Disposable and can dispose it to cancel the pending
                // request.
                iView.onSubscribe(d);
            }

            // Loading the list produces no group-send result, so this callback does nothing.
            @Override
            public void onGroupSendSuccess(String msg){

            }

            @Override
            public void onSayHelloListSuccess(List<SayHelloListBean.ContentBean.DataBean> dataBeans) {
                iView.onSayHelloListSuccess(dataBeans);

            }

            @Override
            public void onSayHelloListFail(String msg) {
                iView.onSayHelloListFail(msg);

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }

    @Override
    public void groupsend(String content) {
        modelImp.groupsend(content, new ISayHelloModel.SayHelloModel() {
            @Override
            public void onSubscribe(Disposable d) {
                iView.onSubscribe(d);
            }

            @Override
            public void onGroupSendSuccess(String msg) {
                iView.onGroupSendSuccess(msg);
            }

            // A group send produces no list, so list data is ignored here.
            @Override
            public void onSayHelloListSuccess(List<SayHelloListBean.ContentBean.DataBean> dataBeans){

            }


            @Override
            public void onSayHelloListFail(String msg) {
                // Group-send failures reuse the list-failure view method, because the view
                // declares no separate group-send error callback.
                iView.onSayHelloListFail(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }
}
