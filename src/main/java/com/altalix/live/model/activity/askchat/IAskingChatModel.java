package com.altalix.live.model.activity.askchat;

import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.QLPriceListBean;
import com.altalix.live.bean.RobtoChatBean;

public interface IAskingChatModel {

    /**
     * Callbacks for the ask-chat requests. onError(String) carries server messages for codes other
     * than "0" and transport error messages, and onComplete follows success and errors alike.
     */
    interface AskingChatModel {

        void onSubscribe();

        void onComplete();

        void onAskForChatSuccess(AskForChatBean.ContentBean contentBean);

        void onQlpriceListSuccess(QLPriceListBean.ContentBean contentBean);

        void onRobtoChatSuccess(RobtoChatBean.ContentBean contentBean);

        /**
         * Receives only the rebate taken from the chatter response content.
         */
        void onChatterSuccess(double rebate);

        void onError(String msg);
    }

    /**
     * @param chatFee         费用
     * @param chatInfo        聊天信息
     * @param askingChatModel 接口回调
     */
    void askforchat(int chatFee, String chatInfo, AskingChatModel askingChatModel);

    /**
     * @param askingChatModel 接口回调
     */
    void qlpricelist(AskingChatModel askingChatModel);

    /**
     * @param chatStatus      状态
     * @param chatInfo        聊天信息
     * @param askingChatModel 接口回调
     */
    void robtochat(int chatStatus, String chatInfo, AskingChatModel askingChatModel);

    /**
     * @param otherUid        对方用户id
     * @param otherYxAccid    对方云信id
     * @param yxAccid         云信id
     * @param nonce           随机数
     * @param askingChatModel 接口回调
     */
    void chatter(int otherUid, String otherYxAccid, String yxAccid, String nonce, AskingChatModel askingChatModel);
}
