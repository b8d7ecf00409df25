/*
 * Defines the recharge-record screen's contract. The presenter confirms a payment, deletes orders
 * and loads recharge history. The view is told when each request succeeds, when a request starts
 * or completes, and when one fails with a message.
 */
package com.altalix.live.presenter.activity.rechargerecord;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.ReChargeListBean;

public interface RechargeRecordPresenter {
    interface IRechargeRecordPresenter{
        void checkpayment(String orderId, int type, String receipt, String token);
        void deleteorder(String ids, int type);
        void recharge(int type, int pageId);
    }
    interface IRechargeRecordView<IRechargeRecordPresenter> extends BaseView<RechargeRecordPresenter.IRechargeRecordPresenter>{
        void onSubscribe();
        void onCheckPaymentSuccess(String orderId);
        void onDeleteOrderSuccess();
        void onRechargeSuccess(ReChargeListBean.ContentBean contentBean);
        void onComplete();
        void onFail(String msg);
    }
}
