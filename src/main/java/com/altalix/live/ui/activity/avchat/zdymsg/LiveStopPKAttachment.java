/*
 * Payload-free notice of type LIVE_STOP_PK. It packs to msgType alone and ignores any incoming
 * msgData.
 */
package com.altalix.live.ui.activity.avchat.zdymsg;

import com.alibaba.fastjson.JSONObject;

/**
 * pk结束
 */
public class LiveStopPKAttachment extends CustomAttachment {

    public LiveStopPKAttachment() {
        super(CustomAttachmentType.LIVE_STOP_PK);
    }

    @Override
    protected void parseData(JSONObject data) {

    }


    @Override
    protected JSONObject packData() {
        return null;
    }

}
