/*
 * Routes gift dialog requests to LiveGiftModelImp and relays results back to the view through one
 * shared LiveGiftModel callback shape. The two list methods call the same model method and differ
 * only in the boolean flag: true for liveGiftlist, false for giftlist. Both send methods report
 * only success or error. The view receives this presenter in the constructor before the model is
 * created.
 */
package com.altalix.live.presenter.dialog.gift;

import com.altalix.live.bean.GiftVideoBean;
import com.altalix.live.model.dialog.gift.ILiveGiftModel;
import com.altalix.live.model.dialog.gift.LiveGiftModelImp;

import java.util.List;

public class LiveGiftPresenterImp implements LiveGiftIPresenter.ILiveGiftPresenter {
    private final LiveGiftModelImp modelImp;

    private final LiveGiftIPresenter.ILiveGiftView iView;

    public LiveGiftPresenterImp(LiveGiftIPresenter.ILiveGiftView iView) {
        this.iView = iView;
        this.iView.getPresenter(this);
        modelImp = new LiveGiftModelImp();
    }

    @Override
    public void liveGiftlist() {

        // Passing true selects the live variant from the same model call; results and failures
        // land in showData and showFailData exactly as for giftlist, so the view cannot tell which
        // request produced a list.
        modelImp.giftlist(true, new ILiveGiftModel.LiveGiftModel() {
            @Override
            public void getSuccess(List<GiftVideoBean.ContentBean.DataBean> mData) {
                iView.showData(mData);
            }

            @Override
            public void getLoginFailModelData(String mes) {
                iView.showFailData(mes);
            }

            @Override
            public void onSendGiftsSuccess() {

            }

            @Override
            public void showSendGiftsErro(String mes) {

            }
        });
    }

    @Override
    public void giftlist() {

        // Same handlers as liveGiftlist with the flag set to false; if both are called, each
        // result arrives separately at showData, in whatever order the model completes them.
        modelImp.giftlist(false, new ILiveGiftModel.LiveGiftModel() {
            @Override
            public void getSuccess(List<GiftVideoBean.ContentBean.DataBean> mData) {
                iView.showData(mData);
            }

            @Override
            public void getLoginFailModelData(String mes) {
                iView.showFailData(mes);
            }

            @Override
            public void onSendGiftsSuccess() {

            }

            @Override
            public void showSendGiftsErro(String mes) {

            }
        });
    }

    @Override
    public void sendGift(int gift_id, int other_uid, String other_yx_accid, String giftNonce, String nonce) {
        // Only the send outcome is forwarded; the list handlers are left empty, so a list result
        // from this request never reaches the view.
        modelImp.sendGift(gift_id, other_uid, other_yx_accid, giftNonce, nonce, new ILiveGiftModel.LiveGiftModel() {
            @Override
            public void getSuccess(List<GiftVideoBean.ContentBean.DataBean> mData) {

            }

            @Override
            public void getLoginFailModelData(String mes) {

            }

            @Override
            public void onSendGiftsSuccess() {

                iView.onSendGiftsSuccess();
            }

            @Override
            public void showSendGiftsErro(String mes) {
                iView.showSendGiftsErro(mes);
            }
        });
    }

    @Override
    public void sendLiveGift(int gift_id, int other_uid,int gift_count, String giftNonce, String live_nonce) {
        // Values go to the model in this order: gift id, anchor uid, count, gift nonce, live nonce.
        modelImp.sendLiveGift(gift_id, other_uid,gift_count, giftNonce, live_nonce, new ILiveGiftModel.LiveGiftModel() {
            @Override
            public void getSuccess(List<GiftVideoBean.ContentBean.DataBean> mData) {

            }

            @Override
            public void getLoginFailModelData(String mes) {

            }

            @Override
            public void onSendGiftsSuccess() {
                iView.onSendGiftsSuccess();
            }

            @Override
            public void showSendGiftsErro(String mes) {
                iView.showSendGiftsErro(mes);
            }
        });
    }
}
