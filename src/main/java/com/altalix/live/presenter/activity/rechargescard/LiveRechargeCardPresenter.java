/*
 * Defines the recharge-card screen's contract. The presenter redeems a card key, pays for a card
 * and loads card tips. The view hears of each success, of request start and completion, and of
 * failures as a message.
 */
package com.altalix.live.presenter.activity.rechargescard;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.CardTipsBean;
import com.altalix.live.bean.PayBean;

public interface LiveRechargeCardPresenter {
    interface ILiveRechargeCardPresenter{
        void keypayment(String cardKey);
        void payment(int cardId, String cardNo, int payType, String firstKey);
        void cardtips();
    }
    interface ILiveRechargeCardView<ILiveRechargeCardPresenter> extends BaseView<LiveRechargeCardPresenter.ILiveRechargeCardPresenter>{
        void onUserCardSuccess();
        void onPayMentSuccess(PayBean.ContentBean contentBean);
        void onCardTipsSuccess(CardTipsBean.ContentBean contentBean);
        void onSubscribe();
        void onComplete();
        void onFail(String msg);
    }
}
