/*
 * Links the channel-token request to its caller: one method starts the request, and the nested
 * callback receives the outcome.
 */
package com.altalix.live.model.activity.channeltoken;

public interface IChannelTokenModel {

    public interface ChannelTokenModel{

        void onSubscribe();
        void onSuccess(String channelToken);

        void showFailData(String s);

        void onComplete();

    }

    public void getChannelToken(ChannelTokenModel channelTokenModel);

}
