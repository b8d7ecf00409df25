// Stand-in for the NetEase IM SDK, written for this project: the kind of a message.
// Text and custom messages are what the app sends; chat-room notifications are notification;
// avchat, audio and video are the kinds the app's lists name.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    audio,
    video,
    custom,
    avchat,
    notification
}
