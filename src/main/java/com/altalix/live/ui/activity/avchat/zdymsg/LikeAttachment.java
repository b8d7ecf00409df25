/*
 * Like message of type LIKE with no payload. packData returns null, so it is sent as msgType only,
 * and parseData ignores any data.
 */
package com.altalix.live.ui.activity.avchat.zdymsg;

import com.alibaba.fastjson.JSONObject;

/**
 * 点赞消息
 */
public class LikeAttachment extends CustomAttachment {
    public LikeAttachment() {
        super(CustomAttachmentType.LIKE);
    }

    @Override
    protected void parseData(JSONObject data) {

    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
