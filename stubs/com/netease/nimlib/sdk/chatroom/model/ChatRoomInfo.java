// Stand-in for the NetEase IM SDK, written for this project: a chat room's information,
// which the app's live-room screens take. No call of the first commit asks the stand-in for it.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomInfo {
}
