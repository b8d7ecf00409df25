/*
 * Declares the three recharge-card requests (redeeming a card, starting a payment and fetching
 * card tips) and the callback interface that receives their results, failures and subscription
 * lifecycle.
 */
package com.altalix.live.model.activity.rechargescard;

import com.altalix.live.bean.CardTipsBean;
import com.altalix.live.bean.PayBean;

public interface ILiveRechargeCardModel {
    void keypayment(String card, LiveRechargeCardModel liveRechargeCardModel);

    void payment(int goodsId, String payType, int payId, String ptnType, LiveRechargeCardModel liveRechargeCardModel);

    void cardtips(LiveRechargeCardModel liveRechargeCardModel);

    interface LiveRechargeCardModel {
        void onPayMentSuccess(PayBean.ContentBean content);

        void onFail(String msg);

        void onUserCardSuccess();

        void onCardTipsSuccess(CardTipsBean.ContentBean content);

        void onSubscribe();

        void onComplete();


    }
}
