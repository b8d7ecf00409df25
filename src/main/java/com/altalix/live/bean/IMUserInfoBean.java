/*
 * Holds a user's nickname, portrait and uid, all set by the only constructor.
 */
package com.altalix.live.bean;

public class IMUserInfoBean {
    private String nickname;
    private String portrait;
    private int uid;

    public IMUserInfoBean(String nickname, String portrait, int uid) {
        this.nickname = nickname;
        this.portrait = portrait;
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * nickname is the only field with a setter; portrait and uid keep the values given at
     * construction.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getUid() {
        return uid;
    }
}
