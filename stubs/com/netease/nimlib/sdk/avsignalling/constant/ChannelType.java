// Stand-in for the NetEase IM SDK, written for this project: the kind of a signalling
// channel (call): audio (1), video (2) or custom (3, the app's live-room mic link).
package com.netease.nimlib.sdk.avsignalling.constant;

public enum ChannelType {
    AUDIO(1),
    VIDEO(2),
    CUSTOM(3);

    private final int value;

    ChannelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
