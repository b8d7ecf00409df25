/*
 * Serializable holder with a getter and setter for each field: uid, nickname, head_image,
 * relation, talk_time, radiom_talk and radiom_gift. With the default constructor and setters it
 * can be built field by field in code, and with only primitive and String fields it can go through
 * Java serialization.
 */
package com.altalix.live.bean;

import java.io.Serializable;

public class EvaluateDataBean implements Serializable {
    private int uid;
    private String nickname;
    private String head_image;
    /**
     * relation is an int that reads 0 until set.
     */
    private int relation;
    private String talk_time;
    private String radiom_talk;
    private String radiom_gift;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getTalk_time() {
        return talk_time;
    }

    public void setTalk_time(String talk_time) {
        this.talk_time = talk_time;
    }

    public String getRadiom_talk() {
        return radiom_talk;
    }

    public void setRadiom_talk(String radiom_talk) {
        this.radiom_talk = radiom_talk;
    }

    public String getRadiom_gift() {
        return radiom_gift;
    }

    public void setRadiom_gift(String radiom_gift) {
        this.radiom_gift = radiom_gift;
    }
}
