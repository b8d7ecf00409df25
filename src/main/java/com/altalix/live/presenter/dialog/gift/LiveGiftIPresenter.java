package com.altalix.live.presenter.dialog.gift;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.GiftVideoBean;

import java.util.List;

public interface LiveGiftIPresenter {
    /**
     * Both gift list requests report through showData or showFailData. Both send requests report
     * through onSendGiftsSuccess or showSendGiftsErro.
     */
    interface ILiveGiftView<ILiveGiftPresenter> extends BaseView<LiveGiftIPresenter.ILiveGiftPresenter> {
        public abstract void showData(List<GiftVideoBean.ContentBean.DataBean> list);

        public abstract void showFailData(String mes);

        public abstract void onSendGiftsSuccess();

        public abstract void showSendGiftsErro(String result);
    }

    interface ILiveGiftPresenter {
        public abstract void liveGiftlist();

        public abstract void giftlist();

        public abstract void sendGift(int gift_id, int anchor_id, String order_no, String userId, String nikeName);

        public abstract void sendLiveGift(int gift_id, int count, int anchor_id, String order_no, String nikeName);
    }


}
