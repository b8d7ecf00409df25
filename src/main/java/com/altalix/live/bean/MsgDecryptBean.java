/*
 * Holds a message's type and text, two users (uid, nickname and portrait, then uid2 and
 * nickname2), and the strings nonce, gift_nonce, random, time and appVersion. Every field has a
 * setter but only type and msg have getters, so the other values can be read back only by code
 * that reads private fields directly, such as a reflective serializer.
 */
package com.altalix.live.bean;

public class MsgDecryptBean {
    private int type;
    private String msg;
    private int uid;
    private String nickname;
    private String portrait;
    private int uid2;
    private String nickname2;
    private String nonce;
    private String gift_nonce;
    private String random;
    private String time;
    private String appVersion;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setUid2(int uid2) {
        this.uid2 = uid2;
    }

    public void setNickname2(String nickname2) {
        this.nickname2 = nickname2;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setGift_nonce(String gift_nonce) {
        this.gift_nonce = gift_nonce;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
