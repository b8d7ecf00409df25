/*
 * Declares the recharge requests and the three listener types they report to: RechargeModel for
 * the balance, RechargeListModel for the plan list and card save, and RechargeModels for starting
 * and checking a payment.
 */
package com.altalix.live.model.fragment.recharge;

import com.altalix.live.bean.PayBean;
import com.altalix.live.bean.RechargeVipBean;

import java.util.List;

public interface IRechargeModel {

    /**
     * Only getbalance reports here, and onRechargeListFail carries the server message.
     */
    interface RechargeModel{
        void onBanlance(int b);
        void onRechargeListFail(String a);
    }

    /**
     * On success, RechargeModelImp's payment calls onNext and then onCheckPayNext with the same
     * content.
     */
    interface RechargeModels{
        void onCheckPaySucessNext(String t);//查询是否支付成功
        void onCheckPayNext(PayBean.ContentBean contentBean);
        void onSubscribe();
        void onNext(PayBean.ContentBean contentBean);
        void onError(String s);
        void onComplete();
    }

    interface RechargeListModel{
        void onSubscribe();
        void onRechargeListSucessNext(List<RechargeVipBean.ContentBean.VipListBean> vipListBeans);
        void onUserCardSuccess();/*请求服务器保存充值的卡种*/
        void onError(String s);
        void onComplete();
    }

    public void getbalance(RechargeModel rechargelistModel);
    public void rechargelist(RechargeListModel rechargelistModel);
    public void keypayment(String card,RechargeListModel rechargeListModel);
    public void checkpayment(String subOrderId,int payId,String type,String ptnType,RechargeModels rmodel);
    public void payment(int goodsId,String payType,int payId,String ptnType,RechargeModels rechargeModels);
}
