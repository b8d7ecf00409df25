/*
 * Declares the gift requests: loading a gift list, and sending a gift in two forms, with results
 * reported through the nested LiveGiftModel callback.
 */
package com.altalix.live.model.dialog.gift;

import com.altalix.live.bean.GiftVideoBean;

import java.util.List;

public interface ILiveGiftModel {

    //送礼物接口
    void sendGift(int gift_id, int other_uid, String other_yx_accid, String giftNonce, String nonce, LiveGiftModel myCallBack);


    void sendLiveGift(int gift_id, int other_uid, int gift_count, String  giftNonce, String live_nonce, LiveGiftModel myCallBack);


    //获取礼物列表
    void giftlist(boolean flag, LiveGiftModel myCallBack);
    /**
     * getSuccess carries the loaded list and getLoginFailModelData a list-loading failure, while
     * showSendGiftsErro or onSendGiftsSuccess carries the outcome of a send.
     */
    interface LiveGiftModel {
        void getSuccess(List<GiftVideoBean.ContentBean.DataBean> datas);
        void getLoginFailModelData(String errorMessage);

        void showSendGiftsErro(String errorCode);


        void onSendGiftsSuccess();
    }


}
