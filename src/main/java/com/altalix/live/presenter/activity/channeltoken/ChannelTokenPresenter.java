/*
 * Declares the channel-token request the presenter offers and the view callbacks that report its
 * start, string result, failure message and completion.
 */
package com.altalix.live.presenter.activity.channeltoken;

public interface ChannelTokenPresenter {
    interface IChannelTokenPresenter {
        void getChannelToken();
    }

    interface IChannelTokenView {
        void getChannelTokenPresenter(IChannelTokenPresenter iPresenter);

        void onSubscribe();

        void onSuccess(String data);

        void showFailData(String fail);

        void onComplete();
    }


}
