/*
 * Relays the recharge-record screen's three requests to RechargeRecordModelImp and routes the
 * model's callbacks back to the view. Each request builds its own
 * IRechargeRecordModel.RechargeRecordModel callback. That callback forwards the success event for
 * its own request plus onFail and onComplete, and leaves the other success methods empty. All
 * three requests report failure through the same onFail.
 */
package com.altalix.live.presenter.activity.rechargerecord;

import com.altalix.live.bean.ReChargeListBean;
import com.altalix.live.model.activity.rechargerecord.IRechargeRecordModel;
import com.altalix.live.model.activity.rechargerecord.RechargeRecordModelImp;

public class RechargeRecordPresenterImp implements RechargeRecordPresenter.IRechargeRecordPresenter {
    private final RechargeRecordModelImp modelImp;
    private RechargeRecordPresenter.IRechargeRecordView iView;

    public RechargeRecordPresenterImp(RechargeRecordPresenter.IRechargeRecordView iView) {
        this.iView = iView;
        // modelImp is assigned only after this call returns, so the view must not start a request
        // from inside getPresenter.
        iView.getPresenter(this);
        modelImp = new RechargeRecordModelImp();
    }

    @Override
    public void checkpayment(String orderId, int type, String receipt, String token) {
        // The receipt and token are passed through as given, and on success the view gets back the
        // order id the model reports to the callback.
        modelImp.checkpayment(orderId, type, receipt, token, new IRechargeRecordModel.RechargeRecordModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();

            }

            @Override
            public void onRechargeSuccess(ReChargeListBean.ContentBean contentBean) {

            }

            @Override
            public void onCheckPaymentSuccess(String orderId) {
                iView.onCheckPaymentSuccess(orderId);
            }

            @Override
            public void onDeleteOrderSuccess() {

            }

            @Override
            public void onFail(String msg) {
                iView.onFail(msg);

            }

            @Override
            public void onComplete() {
                iView.onComplete();

            }
        });
    }

    @Override
    public void deleteorder(String ids, int type) {
        // The arguments reach the model as type then ids, the reverse of this method's own
        // parameter order. ids travels as a single String.
        modelImp.deleteorder(type, ids, new IRechargeRecordModel.RechargeRecordModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onRechargeSuccess(ReChargeListBean.ContentBean contentBean) {

            }

            @Override
            public void onCheckPaymentSuccess(String orderId) {

            }

            @Override
            public void onDeleteOrderSuccess() {
                iView.onDeleteOrderSuccess();

            }

            @Override
            public void onFail(String msg) {
                iView.onFail(msg);

            }

            @Override
            public void onComplete() {
                iView.onComplete();

            }
        });
    }

    @Override
    public void recharge(int type, int pageId) {
        // Unlike the other two requests, onSubscribe is left empty here, so the view gets the
        // list, failures and completion but no start signal for this request.
        modelImp.recharge(type, pageId, new IRechargeRecordModel.RechargeRecordModel() {
            @Override
            public void onSubscribe() {
            }

            @Override
            public void onRechargeSuccess(ReChargeListBean.ContentBean contentBean) {
                iView.onRechargeSuccess(contentBean);
            }

            @Override
            public void onCheckPaymentSuccess(String orderId) {

            }

            @Override
            public void onDeleteOrderSuccess() {

            }

            @Override
            public void onFail(String msg) {
                iView.onFail(msg);

            }

            @Override
            public void onComplete() {
                iView.onComplete();

            }
        });

    }
}
