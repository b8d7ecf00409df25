// Stand-in for the NetEase IM SDK, written for this project: the event of the current
// account being put out of a chat room. No call of the first commit puts anyone out, so the
// stand-in makes none.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomKickOutEvent {
}
