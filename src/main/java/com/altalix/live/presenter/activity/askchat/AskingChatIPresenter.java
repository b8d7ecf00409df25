package com.altalix.live.presenter.activity.askchat;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.QLPriceListBean;
import com.altalix.live.bean.RobtoChatBean;

public interface AskingChatIPresenter {

    /**
     * The type parameter named IAskingChatPresenter hides the nested interface of that name, but
     * BaseView is bound to the qualified nested interface.
     */
    interface IAskingChatView<IAskingChatPresenter> extends BaseView<AskingChatIPresenter.IAskingChatPresenter>{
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
