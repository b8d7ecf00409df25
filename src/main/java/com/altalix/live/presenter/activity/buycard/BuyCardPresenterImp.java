/*
 * Implements the card presenter by passing each request to an IBuyCardModelImp with an anonymous
 * BuyCardModel callback that relays to the view. getcardkey forwards the key content through
 * onGetcardKeySuccess, and cardtips forwards the tips content through onCardTipsSuccess; each
 * leaves the other success method empty. Both send failures through onFail, with no separate error
 * path.
 */
package com.altalix.live.presenter.activity.buycard;

import com.altalix.live.bean.CardTipsBean;
import com.altalix.live.bean.GetCardKeyBean;
import com.altalix.live.model.activity.buycard.IBuyCardModel;
import com.altalix.live.model.activity.buycard.IBuyCardModelImp;

public class BuyCardPresenterImp implements BuyCardPresenter.IBuyCardPresenter {
    private BuyCardPresenter.IBuyCardPresenterView iView;
    private final IBuyCardModelImp modelImp;

    public BuyCardPresenterImp(BuyCardPresenter.IBuyCardPresenterView iView) {
        this.iView = iView;
        // The view gets this presenter before the model is built, so starting a request inside
        // getPresenter would reach a null modelImp.
        this.iView.getPresenter(this);
        this.modelImp = new IBuyCardModelImp();
    }

    /**
     * 获取充卡秘钥
     */
    @Override
    public void getcardkey(int userId) {
        // The int received here goes to the model unchanged, ahead of the callback.
        modelImp.getcardkey(  userId, new IBuyCardModel.BuyCardModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onGetcardKeySuccess(GetCardKeyBean.ContentBean mDataReturn) {
                iView.onGetcardKeySuccess(mDataReturn);
            }

            @Override
            public void onFail(String msg) {
                iView.onFail(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCardTipsSuccess(CardTipsBean.ContentBean mDataReturn) {

            }
        });
    }


    /**
     * 充卡提示
     */
    @Override
    public void cardtips() {
        // Takes no input; each call creates a new callback, so repeated calls each report to the
        // view separately.
        modelImp.cardtips(new IBuyCardModel.BuyCardModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onCardTipsSuccess(CardTipsBean.ContentBean mDataReturn) {
                iView.onCardTipsSuccess(mDataReturn);

            }

            @Override
            public void onFail(String msg) {
                iView.onFail(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onGetcardKeySuccess(GetCardKeyBean.ContentBean mDataReturn) {


            }

        });
    }
}
