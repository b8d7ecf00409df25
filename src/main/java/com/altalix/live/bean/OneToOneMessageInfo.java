/*
 * Carries a call message's state, duration and type, and can be created empty and filled through
 * setters or set all at once by the three-argument constructor.
 */
package com.altalix.live.bean;

/**
 * 一对一通话消息。fastjson 通过无参构造和 setter 还原它（AVChatAttachment.parseData）。
 */
public class OneToOneMessageInfo {
    private int state;
    /**
     * duration is a String, not a number, so a caller that needs arithmetic must parse it first.
     */
    private String duration;
    private int type;

    public OneToOneMessageInfo() {
    }

    public OneToOneMessageInfo(int state, String duration, int type) {
        this.state = state;
        this.duration = duration;
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
