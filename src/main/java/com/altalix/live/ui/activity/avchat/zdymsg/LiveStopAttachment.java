/*
 * Payload-free notice of type LIVE_STOP. It packs to msgType alone and discards whatever msgData
 * arrives.
 */
package com.altalix.live.ui.activity.avchat.zdymsg;

import com.alibaba.fastjson.JSONObject;

/**
 * 直播结束
 */
public class LiveStopAttachment extends CustomAttachment {
    public LiveStopAttachment() {
        super(CustomAttachmentType.LIVE_STOP);
    }

    @Override
    protected void parseData(JSONObject data) {

    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
