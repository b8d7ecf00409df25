/*
 * Declares the VIP recharge requests (the VIP config list, anchor VIP data, the user's VIP time,
 * creating a payment and checking a payment) and the RechargeVipPresenterModel callback that
 * receives each result. Each request reports its failures through onFailModelData as a message
 * string.
 */
package com.altalix.live.model.activity.rechargevip;

import com.altalix.live.bean.AnchoeVipBean;
import com.altalix.live.bean.ChecyPayMentBean;
import com.altalix.live.bean.PayBean;
import com.altalix.live.bean.RechargeVipBean;

public interface IRechargeVipPresenterModel {

    void getvipconfigs(int id, RechargeVipPresenterModel vipPresenterModel);

    void anchorvip(int vid, RechargeVipPresenterModel vipPresenterModel);

    void getviptime(RechargeVipPresenterModel vipPresenterModel);

    void checkpayment(String sub_orderId, int pay_id, String type, String ptn_type, RechargeVipPresenterModel vipPresenterModel);

    void payment(int goodsId, String payType, int payId, String ptnType, RechargeVipPresenterModel vipPresenterModel);

    interface RechargeVipPresenterModel {
        void onRechargeListSuccess(RechargeVipBean.ContentBean content);

        void onFailModelData(String msg);

        void onAnchorVipSuccess(AnchoeVipBean.ContentBean content);

        void onSubscribe();

        void onVipTimeSuccess(String vipTime);

        void onCheckPayMentSuccess(ChecyPayMentBean.ContentBean content);

        void onPayMentSuccess(PayBean.ContentBean content);

        /**
         * Receives the same content as onPayMentSuccess and is called just before it when a
         * payment succeeds in the shown implementation.
         */
        void onNext(PayBean.ContentBean content);
        void onComplete();
    }

}
