/*
 * Holds a uid, name, picUrl and yx_accid, with a getter and a setter for each and only the
 * implicit no-argument constructor, so every field starts null or 0 until a setter fills it.
 */
package com.altalix.live.bean;

public class LiveConnectMicNoticeBean {
    private int uid;
    private String name;
    private String picUrl;
    private String yx_accid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getYx_accid() {
        return yx_accid;
    }

    public void setYx_accid(String yx_accid) {
        this.yx_accid = yx_accid;
    }
}
