/*
 * Carries a OneToOneMessageInfo as a custom attachment of type ONE_TO_ONE_MSG, stored under the
 * "call_time" key of msgData. The parser creates it with the no-argument constructor and then lets
 * fromJson fill the field, while the other constructor builds a message for sending.
 */
package com.altalix.live.ui.activity.avchat.zdymsg;

import com.alibaba.fastjson.JSONObject;
import com.altalix.live.bean.OneToOneMessageInfo;

/**
 * 一对一消息
 */
public class AVChatAttachment extends CustomAttachment {

    private OneToOneMessageInfo mOneToOneMessageInfo;

    public AVChatAttachment(OneToOneMessageInfo oneToOneMessageInfo) {
        super(CustomAttachmentType.ONE_TO_ONE_MSG);
        mOneToOneMessageInfo = oneToOneMessageInfo;
    }

    public AVChatAttachment() {
        super(CustomAttachmentType.ONE_TO_ONE_MSG);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Runs only when msgData is present. A missing "call_time" key leaves the field null.
        mOneToOneMessageInfo = data.getObject("call_time", OneToOneMessageInfo.class);
    }


    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("call_time", mOneToOneMessageInfo);
        return data;
    }

    public OneToOneMessageInfo getmOneToOneMessageInfo() {
        return mOneToOneMessageInfo;
    }

    public void setmOneToOneMessageInfo(OneToOneMessageInfo mOneToOneMessageInfo) {
        this.mOneToOneMessageInfo = mOneToOneMessageInfo;
    }
}
