/*
 * Declares the recharge-record operations: checking whether a payment has arrived, paging records
 * of a given type, and deleting orders by an id string. Each one reports through the nested
 * RechargeRecordModel callback.
 */
package com.altalix.live.model.activity.rechargerecord;

import com.altalix.live.bean.ReChargeListBean;

public interface IRechargeRecordModel {

    interface RechargeRecordModel{
        void onSubscribe();

        void onFail(String msg);
        //充值记录
        void onRechargeSuccess(ReChargeListBean.ContentBean content);

        void onComplete();
        //确认交易是否到账
        void onCheckPaymentSuccess(String orderNo);
        //删除订单
        void onDeleteOrderSuccess();

    }

    //查询是否充值成功
    void checkpayment(String subOrderId, int type, String orderNo, String ptnType,RechargeRecordModel rechargeRecordModel);

    //充值记录
    void recharge(int type,int pageId, RechargeRecordModel rechargeRecordModel);

    //删除订单
    void deleteorder(int id,String ids,RechargeRecordModel rechargeRecordModel);


}
