// Stand-in for the NetEase IM SDK, written for this project: the invitee's answer to an
// invitation (ACCEPT or REJECT); the inviter gets this, with the invitation's request id.
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class InviteAckEvent extends ChannelCommonEvent {
    private final String toAccountId;
    private final String requestId;

    public InviteAckEvent(ChannelBaseInfo channelBaseInfo, String fromAccountId, String toAccountId,
                          String requestId, String customInfo, SignallingEventType eventType) {
        super(channelBaseInfo, fromAccountId, customInfo, eventType);
        this.toAccountId = toAccountId;
        this.requestId = requestId;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public String getRequestId() {
        return requestId;
    }
}
