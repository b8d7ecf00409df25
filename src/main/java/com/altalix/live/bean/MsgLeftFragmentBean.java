/*
 * Holds a getAccount string, a head image, a user name, newMsg text and an int msgNum, each with a
 * plain getter and setter; the no-arg constructor leaves the strings null and msgNum at 0.
 */
package com.altalix.live.bean;

public class MsgLeftFragmentBean {
    private String headImage;
    private String userName;
    private String newMsg;
    private int msgNum;
    private String getAccount;

    public MsgLeftFragmentBean() {

    }

    /**
     * The account comes first here though it is declared last, and four of the five arguments are
     * Strings, so swapped arguments still compile; for example, passing userName first stores it
     * as getAccount.
     */
    public MsgLeftFragmentBean(String getAccount, String headImage, String userName, String newMsg, int msgNum) {
        this.getAccount = getAccount;
        this.headImage = headImage;
        this.userName = userName;
        this.newMsg = newMsg;
        this.msgNum = msgNum;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNewMsg() {
        return newMsg;
    }

    public void setNewMsg(String newMsg) {
        this.newMsg = newMsg;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public String getGetAccount() {
        return getAccount;
    }

    public void setGetAccount(String getAccount) {
        this.getAccount = getAccount;
    }
}
