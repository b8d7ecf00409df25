// Stand-in for the NetEase IM SDK, written for this project: the kind of a chat-room
// notification. The stand-in sends ChatRoomMemberIn when an account enters a room and
// ChatRoomQueueChange when a room's queue changes; the others are the member changes the app's
// lists tell apart (muting, manager and ordinary member added or removed).
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    ChatRoomMemberIn,
    ChatRoomMemberMuteAdd,
    ChatRoomMemberTempMuteAdd,
    ChatRoomManagerAdd,
    ChatRoomManagerRemove,
    ChatRoomCommonAdd,
    ChatRoomCommonRemove,
    ChatRoomQueueChange
}
