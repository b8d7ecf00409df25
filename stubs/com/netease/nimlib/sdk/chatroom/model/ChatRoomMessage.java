// Stand-in for the NetEase IM SDK, written for this project: a chat-room message, with
// the sender's nick (its account: no call of the app sets a nick) and the sender's member
// extension as it was when it was sent, plus an extension the app keeps on it locally.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public class ChatRoomMessage extends IMMessage {
    private final String fromNick;
    private final ChatRoomMessageExtension extension;
    private Map<String, Object> localExtension;

    public ChatRoomMessage(String roomId, String fromAccount, MsgTypeEnum msgType, String content,
                           MsgAttachment attachment, long time, Map<String, Object> senderExtension) {
        super(roomId, SessionTypeEnum.ChatRoom, fromAccount, msgType, content, attachment, time);
        this.fromNick = fromAccount;
        this.extension = new ChatRoomMessageExtension(senderExtension);
    }

    public String getFromNick() {
        return fromNick;
    }

    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return extension;
    }

    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }
}
