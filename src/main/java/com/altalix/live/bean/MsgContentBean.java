/*
 * List row like MsgContent, but keyed by an int uid instead of a session id and with a settable
 * row type; getItemType and getItemTypes both return the same itemTypes field.
 */
package com.altalix.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgContentBean implements MultiItemEntity{
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    private int itemTypes;
    private IMMessage imMessage;
    private String headImage;
    private int uid;

    /**
     * The only constructor, so every instance starts with all four values; nothing rejects an
     * itemTypes other than LEFT (1) or RIGHT (2), such as 0.
     */
    public MsgContentBean(int itemTypes, IMMessage imMessage, String headImage, int uid) {
        this.itemTypes = itemTypes;
        this.imMessage = imMessage;
        this.headImage = headImage;
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getItemTypes() {
        return itemTypes;
    }

    public void setItemTypes(int itemTypes) {
        this.itemTypes = itemTypes;
    }

    public IMMessage getImMessage() {
        return imMessage;
    }

    public void setImMessage(IMMessage imMessage) {
        this.imMessage = imMessage;
    }

    @Override
    public int getItemType() {
        return itemTypes;
    }

    /**
     * Static accessors that return the same values as reading LEFT and RIGHT directly.
     */
    public static int getLEFT() {
        return LEFT;
    }

    public static int getRIGHT() {
        return RIGHT;
    }
}
