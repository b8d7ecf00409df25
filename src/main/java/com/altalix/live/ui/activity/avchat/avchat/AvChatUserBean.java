/*
 * Serializable holder for one call party: account and display data, audio and video prices,
 * rebate, role and state flags, and balance. Every accessor stores or returns its field unchanged
 * except getUserName, which prefers a non-empty remark over the stored name.
 */
package com.altalix.live.ui.activity.avchat.avchat;

import com.blankj.utilcode.util.ObjectUtils;

import java.io.Serializable;

public class AvChatUserBean implements Serializable {
    private String accid;
    private int audioPrice;
    private int fromVideoPrice;
    private String headImg;
    /**
     * A string compared by value. Per the comment, "555555" marks the caller and "666666" the
     * callee.
     */
    private String isInitiator;//555555主叫 666666是被叫
    private int isANchor;//1是主播 2是佩奇
    /**
     * Kept as a string code rather than a number, so callers compare text values.
     */
    private String isSeekChat;//2已拨打 1正在通话
    private int level;
    /**
     * The only fractional money-related field; all prices and the balance are whole ints.
     */
    private double rebate;
    private int relation;
    private String rstrd;
    private String timestamp;
    /**
     * toVideoPrice, fromVideoPrice and videoPrice are three independent ints. Nothing here derives
     * one from another.
     */
    private int toVideoPrice;
    private int userId;
    private String userName;
    private String userRemark;
    private int userSex;
    private int videoPrice;
    private int otherUid;
    private int balance;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getOtherUid() {
        return otherUid;
    }

    public void setOtherUid(int otherUid) {
        this.otherUid = otherUid;
    }

    public double getRebate() {
        return rebate;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public String getIsInitiator() {
        return isInitiator;
    }

    public void setIsInitiator(String isInitiator) {
        this.isInitiator = isInitiator;
    }


    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getAudioPrice() {
        return audioPrice;
    }

    public void setAudioPrice(int audioPrice) {
        this.audioPrice = audioPrice;
    }

    public String getIsSeekChat() {
        return isSeekChat;
    }

    public void setIsSeekChat(String isSeekChat) {
        this.isSeekChat = isSeekChat;
    }

    public int getIsANchor() {
        return isANchor;
    }

    public void setIsANchor(int isANchor) {
        this.isANchor = isANchor;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getRstrd() {
        return rstrd;
    }

    public void setRstrd(String rstrd) {
        this.rstrd = rstrd;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the remark when ObjectUtils.isNotEmpty accepts it, meaning non-null and non-empty,
     * and otherwise the raw userName, which may be null. With name "alpha" and remark "" it
     * returns "alpha". With remark "beta" it returns "beta".
     */
    public String getUserName() {
        if (ObjectUtils.isNotEmpty(userRemark)) {
            return userRemark;
        }
        return userName;
    }

    /**
     * Setting the name does not clear the remark, so a new name stays hidden by getUserName while
     * any remark exists.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the raw remark, unlike getUserName, which falls back to the name.
     */
    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
    }

    public int getToVideoPrice() {
        return toVideoPrice;
    }

    public void setToVideoPrice(int toVideoPrice) {
        this.toVideoPrice = toVideoPrice;
    }

    public int getFromVideoPrice() {
        return fromVideoPrice;
    }

    public void setFromVideoPrice(int fromVideoPrice) {
        this.fromVideoPrice = fromVideoPrice;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
