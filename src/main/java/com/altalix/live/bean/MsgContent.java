/*
 * One row for a multi-type list adapter: it wraps a NIM IMMessage with a head image string and a
 * session id, and reports its row type through getItemType.
 */
package com.altalix.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgContent implements MultiItemEntity {
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    /**
     * Fixed at construction, since no setter exists; any int is accepted, not only LEFT or RIGHT.
     */
    private int itemTypes;
    private IMMessage imMessage;
    private String headIamge;
    private String sessionId;



    public MsgContent(int itemTypes, IMMessage imMessage, String headIamge, String sessionId) {
        this.itemTypes = itemTypes;
        this.imMessage = imMessage;
        this.headIamge = headIamge;
        this.sessionId = sessionId;
    }
    /**
     * Leaves imMessage, headIamge and sessionId null, so their getters return null until set.
     */
    public MsgContent(int itemTypes) {
        this.itemTypes = itemTypes;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public IMMessage getImMessage() {
        return imMessage;
    }

    public void setImMessage(IMMessage imMessage) {
        this.imMessage = imMessage;
    }

    public String getHeadIamge() {
        return headIamge;
    }

    public void setHeadIamge(String headIamge) {
        this.headIamge = headIamge;
    }

    @Override
    public int getItemType() {
        return itemTypes;
    }
}
