/*
 * Declares the card-key and card-tips requests with one callback; each success method receives the
 * response's ContentBean, and onFail receives the message for both requests.
 */
package com.altalix.live.model.activity.buycard;

import com.altalix.live.bean.CardTipsBean;
import com.altalix.live.bean.GetCardKeyBean;

public interface IBuyCardModel {

    interface BuyCardModel {
        void onSubscribe();

        void onComplete();

        void onFail(String message);

        void onGetcardKeySuccess(GetCardKeyBean.ContentBean data);

        void onCardTipsSuccess(CardTipsBean.ContentBean data);
    }
    void getcardkey(int fee, BuyCardModel callback);
    void cardtips(BuyCardModel callback);
}
