/*
 * Pairs the view and presenter contracts for the chat-request screen. Each of the presenter's four
 * request methods has a matching success callback on the view. The view's onError, onComplete and
 * onSubscribe report how a request progresses, and the view receives its presenter through
 * BaseView.
 */
package com.altalix.live.presenter.activity.askchat;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.QLPriceListBean;
import com.altalix.live.bean.RobtoChatBean;

public interface AskingChatIPresenter {

    interface IAskingChatView<T> extends BaseView<AskingChatIPresenter.IAskingChatPresenter>{
        void onError(String msg);

        void onComplete();

        void onSubscribe();

        void onRobtoChatSuccess(RobtoChatBean.ContentBean content);

        void onQlpriceListSuccess(QLPriceListBean.ContentBean content);

        void onChatterSuccess(double rebate);

        void onAskForChatSuccess(AskForChatBean.ContentBean orderNo);



    }

    interface IAskingChatPresenter{

        void robtochat(int chatStatus, String chatInfo);

        void qlpricelist();

        void chatter(int otherUid, String otherYxAccid, String yxAccid,String nonce);

        void askforchat(int chatFee, String chatInfo);

    }
}
