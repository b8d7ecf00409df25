// Stand-in for the NetEase IM SDK, written for this project: makes the messages the
// current account sends, stamped with the current time.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new IMMessage(sessionId, sessionType, Cloud.account(), MsgTypeEnum.text, text, null,
                System.currentTimeMillis());
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return new IMMessage(sessionId, sessionType, Cloud.account(), MsgTypeEnum.custom, null, attachment,
                System.currentTimeMillis());
    }

    /** A message that is never sent: the anchor of a history query, at the given time. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new IMMessage(sessionId, sessionType, Cloud.account(), MsgTypeEnum.text, null, null, time);
    }
}
