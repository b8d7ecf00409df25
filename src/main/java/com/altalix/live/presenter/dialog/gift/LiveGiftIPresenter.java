/*
 * Declares the gift dialog's contracts: the presenter loads a gift list in two variants and sends
 * a gift either to a user or in a live setting, and the view receives the list, a load failure, or
 * a send outcome.
 */
package com.altalix.live.presenter.dialog.gift;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.GiftVideoBean;

import java.util.List;

public interface LiveGiftIPresenter {
    interface ILiveGiftView<T> extends BaseView<LiveGiftIPresenter.ILiveGiftPresenter> {
        public abstract void showData(List<GiftVideoBean.ContentBean.DataBean> list);

        public abstract void showFailData(String mes);

        public abstract void onSendGiftsSuccess();

        public abstract void showSendGiftsErro(String result);
    }

    interface ILiveGiftPresenter {
        public abstract void liveGiftlist();

        public abstract void giftlist();

        public abstract void sendGift(int gift_id, int other_uid, String other_yx_accid, String giftNonce, String nonce);

        public abstract void sendLiveGift(int gift_id, int other_uid,int gift_count, String giftNonce, String live_nonce);
    }


}
