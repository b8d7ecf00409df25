// Stand-in for the NetEase IM SDK, written for this project: the event of the current
// account being put out of a chat room (the stand-in puts a member out only when the room's
// creator does it).
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomKickOutEvent {
    private final String roomId;

    public ChatRoomKickOutEvent(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
