// Stand-in for the NetEase IM SDK, written for this project: the kind of a chat-room
// notification. The stand-in sends the entries, exits, kick-outs and mutings of members and
// ChatRoomQueueChange when a room's queue changes; the manager and ordinary member changes are
// ones the app's lists tell apart.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    ChatRoomMemberIn,
    ChatRoomMemberExit,
    ChatRoomMemberKicked,
    ChatRoomMemberMuteAdd,
    ChatRoomMemberMuteRemove,
    ChatRoomMemberTempMuteAdd,
    ChatRoomMemberTempMuteRemove,
    ChatRoomManagerAdd,
    ChatRoomManagerRemove,
    ChatRoomCommonAdd,
    ChatRoomCommonRemove,
    ChatRoomQueueChange
}
