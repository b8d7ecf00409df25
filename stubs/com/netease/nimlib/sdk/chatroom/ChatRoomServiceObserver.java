// Stand-in for the NetEase IM SDK, written for this project: observers of chat-room
// messages (including notifications) that reach an account, and of the account being put out of
// a room (see ChatRoomService).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public class ChatRoomServiceObserver {
    static final Cloud.Registry<List<ChatRoomMessage>> RECEIVE = new Cloud.Registry<>();
    static final Cloud.Registry<ChatRoomKickOutEvent> KICK_OUT = new Cloud.Registry<>();

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        RECEIVE.register(observer, register);
    }

    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        KICK_OUT.register(observer, register);
    }
}
