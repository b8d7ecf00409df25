// Stand-in for the NetEase IM SDK, written for this project: the channel an account has
// joined (the answer to join and acceptInviteAndJoin).
package com.netease.nimlib.sdk.avsignalling.model;

public class ChannelFullInfo {
    private final ChannelBaseInfo channelBaseInfo;

    public ChannelFullInfo(ChannelBaseInfo channelBaseInfo) {
        this.channelBaseInfo = channelBaseInfo;
    }

    public String getChannelId() {
        return channelBaseInfo.getChannelId();
    }

    public String getChannelName() {
        return channelBaseInfo.getChannelName();
    }
}
