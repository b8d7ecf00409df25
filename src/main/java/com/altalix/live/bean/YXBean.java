/*
 * Holds one account record of mobile, pasw, yx_token, uid and yx_accid, set all at once by the
 * constructor and then read or replaced one field at a time through plain getters and setters.
 */
package com.altalix.live.bean;

public class YXBean {

    /**
     * These fields have package access, so code in the same package can read and write them
     * without going through the accessors.
     */
    String mobile;
    String pasw;
    String yx_token;
    int uid;
    String yx_accid;

    /**
     * Stores each argument unchanged with no checks, so null strings are kept exactly as given.
     */
    public YXBean(String mobile, String pasw, String yx_token, int uid, String yx_accid) {
        this.mobile = mobile;
        this.pasw = pasw;
        this.yx_token = yx_token;
        this.uid = uid;
        this.yx_accid = yx_accid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPasw() {
        return pasw;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setPasw(String pasw) {
        this.pasw = pasw;
    }

    public String getYx_token() {
        return yx_token;
    }

    public void setYx_token(String yx_token) {
        this.yx_token = yx_token;
    }

    public String getYx_accid() {
        return yx_accid;
    }

    public void setYx_accid(String yx_accid) {
        this.yx_accid = yx_accid;
    }
}
