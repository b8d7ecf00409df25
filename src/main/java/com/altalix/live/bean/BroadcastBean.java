/*
 * Plain message holder with an int type and uid plus nickname, portrait, msg, notiMsg and giftImg
 * strings; type and uid stay 0 when not filled.
 */
package com.altalix.live.bean;

public class BroadcastBean {
    private int type;
    private int uid;
    private String nickname;
    private String portrait;
    private String msg;
    private String notiMsg;
    private String giftImg;

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getMsg() {
        return msg;
    }

    public String getNotiMsg() {
        return notiMsg;
    }

    public String getGiftImg() {
        return giftImg;
    }
}
