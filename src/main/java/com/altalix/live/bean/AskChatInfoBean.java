/*
 * Holds one chat party's portrait, nickname, video_per_pay and uid as strings. The constructor
 * fills those four fields. other_accid stays null until setOther_accid is called, because no
 * constructor argument sets it.
 */
package com.altalix.live.bean;

public class AskChatInfoBean {

    /**
     * Arguments go in the order portrait, nickname, video_per_pay, uid. All four are Strings, so
     * swapped arguments still compile without error.
     */
    public AskChatInfoBean(String portrait, String nickname, String video_per_pay, String uid) {
        this.portrait = portrait;
        this.nickname = nickname;
        this.video_per_pay = video_per_pay;
        this.uid = uid;
    }

    private String other_accid;
    private String portrait;
    private String nickname;
    private String video_per_pay;
    private String uid;

    public String getOther_accid() {
        return other_accid;
    }

    public void setOther_accid(String other_accid) {
        this.other_accid = other_accid;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVideo_per_pay() {
        return video_per_pay;
    }

    public void setVideo_per_pay(String video_per_pay) {
        this.video_per_pay = video_per_pay;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
