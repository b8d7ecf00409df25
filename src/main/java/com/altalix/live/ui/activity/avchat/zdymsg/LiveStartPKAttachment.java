/*
 * Signals the start of a PK as type LIVE_START_PK, carrying a LivePKInfoBean under the "pk_info"
 * key of msgData. The parser creates it through the no-argument constructor and fills the bean in
 * fromJson; senders use the one-argument constructor or the setter.
 */
package com.altalix.live.ui.activity.avchat.zdymsg;

import com.alibaba.fastjson.JSONObject;
import com.altalix.live.bean.LivePKInfoBean;

/**
 * pk开始
 */
public class LiveStartPKAttachment extends CustomAttachment {

    private LivePKInfoBean mLivePKInfoBean;

    public LiveStartPKAttachment(LivePKInfoBean livePKInfoBean) {
        super(CustomAttachmentType.LIVE_START_PK);
        mLivePKInfoBean = livePKInfoBean;
    }

    public LiveStartPKAttachment() {
        super(CustomAttachmentType.LIVE_START_PK);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing "pk_info" key leaves the bean null.
        mLivePKInfoBean = data.getObject("pk_info", LivePKInfoBean.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("pk_info", mLivePKInfoBean);
        return data;
    }

    public LivePKInfoBean getLivePKInfoBean() {
        return mLivePKInfoBean;
    }

    public void setLivePKInfoBean(LivePKInfoBean livePKInfoBean) {
        mLivePKInfoBean = livePKInfoBean;
    }
}
