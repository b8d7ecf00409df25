/*
 * Tips message of type TIPS holding one string under the "tips" key of msgData. The parser's
 * switch has no TIPS case, so received JSON never becomes this class there.
 */
package com.altalix.live.ui.activity.avchat.zdymsg;

import com.alibaba.fastjson.JSONObject;

public class RoomTipsAttachment extends CustomAttachment {

    private String mTips;

    public RoomTipsAttachment() {
        super(CustomAttachmentType.TIPS);
    }

    @Override
    protected void parseData(JSONObject data) {
        mTips = data.getString("tips");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("tips", mTips);
        return data;
    }

    public String getTips() {
        return mTips;
    }

    public void setTips(String tips) {
        mTips = tips;
    }

}
