// Stand-in for the NetEase IM SDK, written for this project: observers of the signalling
// events that reach an account (see SignallingService).
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;

public class SignallingServiceObserver {
    static final Cloud.Registry<ChannelCommonEvent> ONLINE = new Cloud.Registry<>();

    public void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register) {
        ONLINE.register(observer, register);
    }
}
