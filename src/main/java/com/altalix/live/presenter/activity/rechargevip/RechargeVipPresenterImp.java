/*
 * Routes the VIP recharge screen's five requests to RechargeVipPresenterModelImp. Each request
 * creates a new IRechargeVipPresenterModel.RechargeVipPresenterModel callback that implements all
 * nine model events but forwards only those tied to that request. In every request,
 * onFailModelData becomes showFailData and onComplete becomes onComplete, and one or two success
 * events pass through. Both fields are final, so one presenter stays bound to one view and one
 * model for its whole life.
 */
package com.altalix.live.presenter.activity.rechargevip;

import com.altalix.live.bean.AnchoeVipBean;
import com.altalix.live.bean.ChecyPayMentBean;
import com.altalix.live.bean.PayBean;
import com.altalix.live.bean.RechargeVipBean;
import com.altalix.live.model.activity.rechargevip.IRechargeVipPresenterModel;
import com.altalix.live.model.activity.rechargevip.RechargeVipPresenterModelImp;

public class RechargeVipPresenterImp implements RechargeVipPresenter.IRechargeVipPresenter {
    private final RechargeVipPresenterModelImp modelImp;
    /**
     * Final and set first in the constructor, so every callback created later refers to the same
     * view.
     */
    private final RechargeVipPresenter.IRechargeVipView iView;

    public RechargeVipPresenterImp(RechargeVipPresenter.IRechargeVipView iView) {
        this.iView = iView;
        // The view gets this presenter before modelImp is assigned, so a request made from inside
        // getPresenter would find modelImp still null.
        iView.getPresenter(this);
        modelImp = new RechargeVipPresenterModelImp();

    }

    @Override
    public void getvipconfigs(int id) {
        // id is passed straight through. A successful answer arrives as onRechargeListSuccess,
        // whose RechargeVipBean content goes to the view, while the anchor, payment and VIP time
        // events are ignored here.
        modelImp.getvipconfigs(id, new IRechargeVipPresenterModel.RechargeVipPresenterModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onAnchorVipSuccess(AnchoeVipBean.ContentBean contentBean) {

            }

            @Override
            public void onCheckPayMentSuccess(ChecyPayMentBean.ContentBean contentBean) {

            }

            @Override
            public void onFailModelData(String message) {
                iView.showFailData(message);
            }

            @Override
            public void onNext(PayBean.ContentBean payBean) {

            }

            @Override
            public void onPayMentSuccess(PayBean.ContentBean contentBean) {

            }

            @Override
            public void onRechargeListSuccess(RechargeVipBean.ContentBean contentBean) {
                iView.onRechargeListSuccess(contentBean);
            }

            @Override
            public void onVipTimeSuccess(String message) {

            }

            @Override
            public void onComplete() {
                iView.onComplete();

            }
        });
    }

    @Override
    public void anchorvip(int anchorId) {
        // Only onAnchorVipSuccess is passed on as a success, carrying the AnchoeVipBean content
        // for anchorId. onSubscribe, failures and completion are forwarded as in the other
        // requests.
        modelImp.anchorvip(anchorId, new IRechargeVipPresenterModel.RechargeVipPresenterModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onAnchorVipSuccess(AnchoeVipBean.ContentBean contentBean) {
                iView.onAnchorVipSuccess(contentBean);
            }

            @Override
            public void onCheckPayMentSuccess(ChecyPayMentBean.ContentBean contentBean) {

            }

            @Override
            public void onFailModelData(String message) {
                iView.showFailData(message);
            }

            @Override
            public void onNext(PayBean.ContentBean payBean) {

            }

            @Override
            public void onPayMentSuccess(PayBean.ContentBean contentBean) {

            }

            @Override
            public void onRechargeListSuccess(RechargeVipBean.ContentBean contentBean) {

            }

            @Override
            public void onVipTimeSuccess(String message) {

            }

            @Override
            public void onComplete() {
                iView.onComplete();

            }
        });
    }

    @Override
    public void getviptime() {
        // Of the five requests, only this one leaves onSubscribe empty, so the view gets no start
        // signal for it. The VIP time arrives as a plain String through onVipTimeSuccess.
        modelImp.getviptime(new IRechargeVipPresenterModel.RechargeVipPresenterModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void onAnchorVipSuccess(AnchoeVipBean.ContentBean contentBean) {

            }

            @Override
            public void onCheckPayMentSuccess(ChecyPayMentBean.ContentBean contentBean) {

            }

            @Override
            public void onFailModelData(String message) {
                iView.showFailData(message);
            }

            @Override
            public void onNext(PayBean.ContentBean payBean) {

            }

            @Override
            public void onPayMentSuccess(PayBean.ContentBean contentBean) {

            }

            @Override
            public void onRechargeListSuccess(RechargeVipBean.ContentBean contentBean) {

            }

            @Override
            public void onVipTimeSuccess(String message) {
                iView.onVipTimeSuccess(message);

            }

            @Override
            public void onComplete() {
                // Completion is forwarded even though the start signal for this request is not, so
                // the view gets onComplete without a matching onSubscribe.
                iView.onComplete();

            }
        });
    }

    @Override
    public void checkpayment(String orderId, int paytype, String receipt, String firstKey) {
        // orderId, paytype, receipt and firstKey go to the model in the order received. A
        // confirmed payment comes back as ChecyPayMentBean content through onCheckPayMentSuccess.
        modelImp.checkpayment(orderId, paytype, receipt, firstKey, new IRechargeVipPresenterModel.RechargeVipPresenterModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onAnchorVipSuccess(AnchoeVipBean.ContentBean contentBean) {

            }

            @Override
            public void onCheckPayMentSuccess(ChecyPayMentBean.ContentBean contentBean) {
                iView.onCheckPayMentSuccess(contentBean);
            }

            @Override
            public void onFailModelData(String message) {
                iView.showFailData(message);
            }

            @Override
            public void onNext(PayBean.ContentBean payBean) {

            }

            @Override
            public void onPayMentSuccess(PayBean.ContentBean contentBean) {

            }

            @Override
            public void onRechargeListSuccess(RechargeVipBean.ContentBean contentBean) {

            }

            @Override
            public void onVipTimeSuccess(String message) {

            }

            @Override
            public void onComplete() {
                iView.onComplete();

            }
        });
    }

    @Override
    public void payment(int id, String orderNo, int payType, String firstKey) {
        // This is the only request that passes two success events through. onNext and
        // onPayMentSuccess both carry PayBean content, and each goes to the view method of the
        // same name, so the view must handle both.
        modelImp.payment(id, orderNo, payType, firstKey, new IRechargeVipPresenterModel.RechargeVipPresenterModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onAnchorVipSuccess(AnchoeVipBean.ContentBean contentBean) {

            }

            @Override
            public void onCheckPayMentSuccess(ChecyPayMentBean.ContentBean contentBean) {

            }

            @Override
            public void onFailModelData(String message) {
                iView.showFailData(message);
            }

            @Override
            public void onNext(PayBean.ContentBean payBean) {
                // This class neither reorders nor merges onNext and onPayMentSuccess, so the view
                // sees them in whatever order the model calls them.
                iView.onNext(payBean);
            }

            @Override
            public void onPayMentSuccess(PayBean.ContentBean contentBean) {
                iView.onPayMentSuccess(contentBean);
            }

            @Override
            public void onRechargeListSuccess(RechargeVipBean.ContentBean contentBean) {

            }

            @Override
            public void onVipTimeSuccess(String message) {

            }

            @Override
            public void onComplete() {
                iView.onComplete();

            }
        });
    }
}
