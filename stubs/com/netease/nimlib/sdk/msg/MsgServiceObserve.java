// Stand-in for the NetEase IM SDK, written for this project: observers of the messages an
// account receives and of its recent conversations (see MsgService). Each observer hears the
// events of the account it was registered for.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgServiceObserve {
    static final Cloud.Registry<List<IMMessage>> RECEIVE = new Cloud.Registry<>();
    static final Cloud.Registry<List<RecentContact>> RECENT = new Cloud.Registry<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        RECEIVE.register(observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        RECENT.register(observer, register);
    }

    /** Broadcasts are sent only by the app server's API, which no client call reaches: none arrive. */
    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
    }
}
