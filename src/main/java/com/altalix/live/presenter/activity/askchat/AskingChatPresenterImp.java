/*
 * Presenter for the chat-request screen that turns each view request into one model call. Each
 * call gets its own anonymous model callback, and that callback relays only the events that belong
 * to its request. The view and the model are fixed at construction and shared by all four
 * requests. Results reach the view only through these callbacks, never as return values.
 */
package com.altalix.live.presenter.activity.askchat;

import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.QLPriceListBean;
import com.altalix.live.bean.RobtoChatBean;
import com.altalix.live.model.activity.askchat.AskingChatModelImp;
import com.altalix.live.model.activity.askchat.IAskingChatModel;

public class AskingChatPresenterImp implements AskingChatIPresenter.IAskingChatPresenter {
    private final AskingChatIPresenter.IAskingChatView iView;
    private final AskingChatModelImp modelImp;

    /**
     * The presenter hands itself to the view before modelImp is assigned. If the view starts a
     * request from inside getPresenter, that request would reach a null modelImp, so requests must
     * wait until the constructor returns.
     */
    public AskingChatPresenterImp(AskingChatIPresenter.IAskingChatView mainActivity) {
        this.iView=mainActivity;
        this.iView.getPresenter(this);
        modelImp=new AskingChatModelImp();
    }

    @Override
    public void robtochat(int chatStatus, String chatInfo) {
        // All three lifecycle events reach the view here, but only the robtochat result does; the
        // other success callbacks are left empty because this request does not need them.
        modelImp.robtochat(chatStatus, chatInfo, new IAskingChatModel.AskingChatModel() {
            @Override
            public void onError(String msg) {
                iView.onError(msg);

            }

            @Override
            public void onComplete() {
                iView.onComplete();

            }

            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onRobtoChatSuccess(RobtoChatBean.ContentBean content) {
                iView.onRobtoChatSuccess(content);
            }

            @Override
            public void onQlpriceListSuccess(QLPriceListBean.ContentBean content) {

            }

            @Override
            public void onChatterSuccess(double rebate) {

            }

            @Override
            public void onAskForChatSuccess(AskForChatBean.ContentBean orderNo) {

            }


        });

    }

    @Override
    public void qlpricelist() {
        // Only the error, the completion and the price-list content go to the view here.
        modelImp.qlpricelist(new IAskingChatModel.AskingChatModel() {
            @Override
            public void onError(String msg) {
                iView.onError(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            // This is the one request of the four that does not pass onSubscribe on. The view
            // therefore gets no subscription signal for the price list and sees only onError or
            // onComplete.
            @Override
            public void onSubscribe() {

            }

            @Override
            public void onRobtoChatSuccess(RobtoChatBean.ContentBean content) {

            }

            @Override
            public void onQlpriceListSuccess(QLPriceListBean.ContentBean content) {
                iView.onQlpriceListSuccess(content);
            }

            @Override
            public void onChatterSuccess(double rebate) {

            }

            @Override
            public void onAskForChatSuccess(AskForChatBean.ContentBean orderNo) {

            }
        });

    }

    @Override
    public void chatter(int otherUid, String otherYxAccid, String yxAccid,String nonce) {
        // The four identifiers go to the model unchanged. Only the rebate value from the success
        // callback is handed to the view, as a double.
        modelImp.chatter(otherUid, otherYxAccid, yxAccid,nonce, new IAskingChatModel.AskingChatModel() {
            @Override
            public void onError(String msg) {
                iView.onError(msg);

            }

            @Override
            public void onComplete() {
                iView.onComplete();

            }

            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onRobtoChatSuccess(RobtoChatBean.ContentBean content) {
            }

            @Override
            public void onQlpriceListSuccess(QLPriceListBean.ContentBean content) {

            }

            @Override
            public void onChatterSuccess(double rebate) {
                iView.onChatterSuccess(rebate);

            }

            @Override
            public void onAskForChatSuccess(AskForChatBean.ContentBean orderNo) {

            }
        });

    }

    @Override
    public void askforchat(int chatFee, String chatInfo) {
        // The chat fee and chat info go to the model unchanged. The success content, named
        // orderNo, goes to the view as the whole ContentBean, along with all three lifecycle
        // events.
        modelImp.askforchat(chatFee, chatInfo, new IAskingChatModel.AskingChatModel() {
            @Override
            public void onError(String msg) {
                iView.onError(msg);

            }

            @Override
            public void onComplete() {
                iView.onComplete();

            }

            @Override
            public void onSubscribe() {
                iView.onSubscribe();

            }

            @Override
            public void onRobtoChatSuccess(RobtoChatBean.ContentBean content) {

            }

            @Override
            public void onQlpriceListSuccess(QLPriceListBean.ContentBean content) {

            }

            @Override
            public void onChatterSuccess(double rebate) {

            }

            @Override
            public void onAskForChatSuccess(AskForChatBean.ContentBean orderNo) {
                iView.onAskForChatSuccess(orderNo);
            }
        });

    }
}
