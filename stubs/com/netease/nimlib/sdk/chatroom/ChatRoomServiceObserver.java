// Stand-in for the NetEase IM SDK, written for this project: observers of chat-room
// messages (including notifications) that reach an account (see ChatRoomService).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public class ChatRoomServiceObserver {
    static final Cloud.Registry<List<ChatRoomMessage>> RECEIVE = new Cloud.Registry<>();

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        RECEIVE.register(observer, register);
    }

    /** No call of the first commit puts a member out of a room, so no such event comes. */
    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
    }
}
