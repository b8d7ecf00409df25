/*
 * Connects the diamonds view to DiamondsModelImp by passing each page number straight to the
 * model, with a new callback per request. Every callback forwards onSubscribe and onComplete, and
 * turns the failure message from getLoginFailModelData into showFailData. Each callback forwards
 * only the one list result that matches its request and drops the others. consume and incomelist
 * both deliver through iView.onSuccess, withdrawlist through onPresentationSuccess, and
 * exchangelist through exChangeList.
 */
package com.altalix.live.presenter.fragment.diamonds;

import com.altalix.live.bean.ConSumeBean;
import com.altalix.live.bean.ExChangeListBean;
import com.altalix.live.bean.WithdrawListBean;
import com.altalix.live.model.fragment.diamonds.DiamondsModelImp;
import com.altalix.live.model.fragment.diamonds.IDiamondsModel;

import java.util.List;

/***
 * 自己的钻石
 */

public class DiamondsPresenterImp implements DiamondsPresenter.IDiamondsPresenter {

    /**
     * Read by every callback at the moment it fires, not captured when the request is made.
     */
    DiamondsPresenter.IDiamondsView iView;

    private final DiamondsModelImp modelImp;

    public DiamondsPresenterImp(DiamondsPresenter.IDiamondsView iView) {
        this.iView = iView;
        // The view receives the presenter before modelImp is assigned, so a request triggered from
        // within getPresenter would reach a null model. Requests must come after the constructor
        // returns.
        this.iView.getPresenter(this);
        this.modelImp = new DiamondsModelImp();
    }


    @Override
    public void consume(int page) {
        // page is not validated here; paging bounds, and what an out-of-range page returns, are
        // left to the model. Only the consumption list is forwarded.
        modelImp.consume(page, new IDiamondsModel.DiamondsModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onSuccess(List<ConSumeBean.ContentBean.DataBean> dataBeans) {
                iView.onSuccess(dataBeans);

            }

            @Override
            public void getLoginFailModelData(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();

            }

            @Override
            public void exChangeList(List<ExChangeListBean.ContentBean.DateBean> dataBeans) {

            }

            @Override
            public void onPresentationSuccess(List<WithdrawListBean.ContentBean.DataBean> dataBeans) {

            }
        });

    }




    @Override
    public void withdrawlist(int page) {
        // Withdrawal records come back through onPresentationSuccess rather than onSuccess, which
        // keeps them apart from the consumption and income lists in the view.
        modelImp.withdrawlist(page, new IDiamondsModel.DiamondsModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onPresentationSuccess(List<WithdrawListBean.ContentBean.DataBean> dataBeans) {
                iView.onPresentationSuccess(dataBeans);

            }

            @Override
            public void getLoginFailModelData(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();

            }

            @Override
            public void exChangeList(List<ExChangeListBean.ContentBean.DateBean> dataBeans) {

            }

            @Override
            public void onSuccess(List<ConSumeBean.ContentBean.DataBean> dataBeans) {

            }
        });
    }

    @Override
    public void incomelist(int page) {
        // Income records share ConSumeBean's entry type and the view's onSuccess with consume. If
        // both requests are in flight, the view cannot tell their results apart from the callback
        // alone.
        modelImp.incomelist(page, new IDiamondsModel.DiamondsModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onSuccess(List<ConSumeBean.ContentBean.DataBean> dataBeans) {
                iView.onSuccess(dataBeans);
            }

            @Override
            public void getLoginFailModelData(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void exChangeList(List<ExChangeListBean.ContentBean.DateBean> dataBeans) {

            }

            @Override
            public void onPresentationSuccess(List<WithdrawListBean.ContentBean.DataBean> dataBeans) {

            }
        });

    }


    @Override
    public void exchangelist(int page) {
        // Exchange records use DateBean entries from ExChangeListBean and reach the view through
        // exChangeList. Consume, income and withdrawal results on this callback are ignored.
        modelImp.exchangelist(page, new IDiamondsModel.DiamondsModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getLoginFailModelData(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }


            @Override
            public void exChangeList(List<ExChangeListBean.ContentBean.DateBean> dataBeans) {
                iView.exChangeList(dataBeans);
            }

            @Override
            public void onPresentationSuccess(List<WithdrawListBean.ContentBean.DataBean> dataBeans) {

            }

            @Override
            public void onSuccess(List<ConSumeBean.ContentBean.DataBean> dataBeans) {

            }
        });
    }
}
