/*
 * Contract for the card-purchase screen. The presenter requests a card key for an integer argument
 * and fetches card tips. The view gets start, failure and completion callbacks, plus a content
 * bean for each request.
 */
package com.altalix.live.presenter.activity.buycard;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.CardTipsBean;
import com.altalix.live.bean.GetCardKeyBean;

public interface BuyCardPresenter {
    interface IBuyCardPresenter {
        void getcardkey( int type);

        void cardtips();

    }

    interface IBuyCardPresenterView<IBuyCardPresenter> extends BaseView<BuyCardPresenter.IBuyCardPresenter> {
        void onSubscribe();

        void onFail(String msg);

        void onComplete();

        void onGetcardKeySuccess(GetCardKeyBean.ContentBean contentBean);

        void onCardTipsSuccess(CardTipsBean.ContentBean contentBean);


    }
}
