/*
 * Turns the JSON of a received custom message into the matching CustomAttachment subclass, and
 * supplies the envelope format those attachments use when sent. The envelope is an object with an
 * integer "msgType" and an optional object "msgData". packData builds it; parse reads it, picks a
 * subclass by type, then hands msgData to that subclass's fromJson.
 */
package com.altalix.live.ui.activity.avchat.zdymsg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息格式解析器。
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "msgType";
    private static final String KEY_DATA = "msgData";


    /**
     * Leaves out msgData entirely when data is null, so type 6 with no payload becomes
     * {"msgType":6}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        JSONObject object = JSON.parseObject(json);
        // Stays UNKNOWN_MSG if reading msgType throws, which sends the switch to default and
        // returns null.
        int type = CustomAttachmentType.UNKNOWN_MSG;
        JSONObject data;
        try {
            type = object.getInteger(KEY_TYPE);

            data = object.getJSONObject(KEY_DATA);
        } catch (Exception e) {
            LogUtils.i(e.getMessage());
            // 兼容旧格式：数据直接放在 "gift" 字段中
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            // The "gift" value is a string. Putting it into a fresh object and reading it back
            // with getJSONObject turns it into a JSONObject.
            jsonObject.put(KEY_DATA,object.getString("gift"));
            data = jsonObject.getJSONObject(KEY_DATA);
        }

        // Types with no case here, such as TIPS and the CALL_ values, also fall to default and
        // produce null.
        switch (type) {
            case CustomAttachmentType.LIKE:
                attachment = new LikeAttachment();
                break;
            case CustomAttachmentType.ONE_TO_ONE_MSG:
                attachment = new AVChatAttachment();
                break;
            case CustomAttachmentType.GIFT_MSG:
                attachment = new CustomGiftMsg();
                break;
            case CustomAttachmentType.LIVE_START_PK:
                attachment = new LiveStartPKAttachment();
                break;
            case CustomAttachmentType.LIVE_STOP_PK:
                attachment = new LiveStopPKAttachment();
                break;
            case CustomAttachmentType.LIVE_STOP:
                attachment = new LiveStopAttachment();
                break;
            case CustomAttachmentType.RECORD_VIDEO:
                attachment = new RecordAttachment();
                break;
            case CustomAttachmentType.UNKNOWN_MSG:
            case CustomAttachmentType.VOICE_MSG:
            case CustomAttachmentType.TEXT_MSG:
            case CustomAttachmentType.VIDEO_MSG:
            default:
        }
        // A null msgData is still passed on. fromJson then skips parseData, and the attachment
        // keeps its default fields.
        if (attachment != null) {
            attachment.fromJson(data);
        }
        LogUtils.i(attachment);
        return attachment;
    }
}
