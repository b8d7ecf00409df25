// Stand-in for the NetEase IM SDK, written for this project: makes the chat-room messages
// the current account sends, carrying its member extension in that room.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class ChatRoomMessageBuilder {
    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return new ChatRoomMessage(roomId, Cloud.account(), MsgTypeEnum.text, text, null, System.currentTimeMillis(),
                ChatRoomService.extensionOf(roomId, Cloud.account()));
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        return new ChatRoomMessage(roomId, Cloud.account(), MsgTypeEnum.custom, null, attachment,
                System.currentTimeMillis(), ChatRoomService.extensionOf(roomId, Cloud.account()));
    }
}
