/*
 * Passes the recharge-card screen's requests to LiveRechargeCardModelImp, giving each call its own
 * ILiveRechargeCardModel.LiveRechargeCardModel callback. All three callbacks forward onSubscribe,
 * onFail and onComplete to the view. Each forwards only the one success event that belongs to its
 * request, so a success event of another kind arriving on that callback is dropped.
 */
package com.altalix.live.presenter.activity.rechargescard;

import com.altalix.live.bean.CardTipsBean;
import com.altalix.live.bean.PayBean;
import com.altalix.live.model.activity.rechargescard.ILiveRechargeCardModel;
import com.altalix.live.model.activity.rechargescard.LiveRechargeCardModelImp;

public class LiveRechargeCardPresenterImp implements LiveRechargeCardPresenter.ILiveRechargeCardPresenter {
    private final LiveRechargeCardModelImp modelImp;
    private LiveRechargeCardPresenter.ILiveRechargeCardView iView;

    public LiveRechargeCardPresenterImp(LiveRechargeCardPresenter.ILiveRechargeCardView iView) {
        this.iView = iView;
        // The view receives this presenter before modelImp exists, so any request issued inside
        // getPresenter would reach an unassigned field.
        iView.getPresenter(this);
        modelImp=new LiveRechargeCardModelImp();
    }

    @Override
    public void keypayment(String key) {
        // The card key is sent to the model as given. This success carries no payload, so the view
        // gets only onUserCardSuccess with no result data.
        modelImp.keypayment(key, new ILiveRechargeCardModel.LiveRechargeCardModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();

            }

            @Override
            public void onUserCardSuccess() {
                iView.onUserCardSuccess();

            }

            @Override
            public void onPayMentSuccess(PayBean.ContentBean contentBean) {

            }

            @Override
            public void onCardTipsSuccess(CardTipsBean.ContentBean contentBean) {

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
    public void payment(int cardId, String cardNo, int payType, String firstKey) {
        // cardId, cardNo, payType and firstKey go to the model in the same order they arrive. The
        // PayBean content from a successful call is handed straight to the view.
        modelImp.payment(cardId, cardNo, payType, firstKey, new ILiveRechargeCardModel.LiveRechargeCardModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();

            }

            @Override
            public void onUserCardSuccess() {

            }

            @Override
            public void onPayMentSuccess(PayBean.ContentBean contentBean) {
                iView.onPayMentSuccess(contentBean);
            }

            @Override
            public void onCardTipsSuccess(CardTipsBean.ContentBean contentBean) {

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
    public void cardtips() {
        // Takes no input, and the CardTipsBean content the model returns is relayed directly to
        // onCardTipsSuccess.
        modelImp.cardtips(new ILiveRechargeCardModel.LiveRechargeCardModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();

            }

            @Override
            public void onUserCardSuccess() {

            }

            @Override
            public void onPayMentSuccess(PayBean.ContentBean contentBean) {

            }

            @Override
            public void onCardTipsSuccess(CardTipsBean.ContentBean contentBean) {
                iView.onCardTipsSuccess(contentBean);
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
