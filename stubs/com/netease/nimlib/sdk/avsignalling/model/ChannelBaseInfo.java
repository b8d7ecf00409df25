// Stand-in for the NetEase IM SDK, written for this project: a signalling channel: its id
// and kind, and the name it was created with (the RTC channel of a call).
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

public class ChannelBaseInfo {
    private final String channelId;
    private final ChannelType type;
    private final String channelName;

    public ChannelBaseInfo(String channelId, ChannelType type, String channelName) {
        this.channelId = channelId;
        this.type = type;
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public ChannelType getType() {
        return type;
    }

    public String getChannelName() {
        return channelName;
    }
}
