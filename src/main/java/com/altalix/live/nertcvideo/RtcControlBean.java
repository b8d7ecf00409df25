/*
 * Holds a control message handed to receivedControl listeners: a type string plus optional
 * pk_nonce, balance and jj_nonce values. It is stamped with the current user's uid and yx_accid
 * from UserManager.
 */
package com.altalix.live.nertcvideo;

import com.altalix.live.ui.activity.avchat.avchat.UserManager;

public class RtcControlBean {
    private String type;
    private String pk_nonce;
    /**
     * Stays 0 unless the balance constructor or setBalance sets it; jj_nonce can only be set
     * through its setter.
     */
    private int balance;
    private int uid;
    private String yx_accid;
    private String jj_nonce;

    /**
     * Each constructor reads uid and yx_accid from UserManager when the bean is built. A bean made
     * before an account change keeps the earlier values until setUid or setYx_accid replaces them.
     */
    public RtcControlBean(String type) {
        this.type = type;
        this.uid = UserManager.getUserId();
        this.yx_accid = UserManager.getAccount();
    }

    public RtcControlBean(String type, String pk_nonce) {
        this.type = type;
        this.pk_nonce = pk_nonce;
        this.uid = UserManager.getUserId();
        this.yx_accid = UserManager.getAccount();
    }

    public RtcControlBean(String type, int balance) {
        this.type = type;
        this.balance = balance;
        this.uid = UserManager.getUserId();
        this.yx_accid = UserManager.getAccount();
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getPk_nonce() {
        return pk_nonce;
    }

    public void setPk_nonce(String pk_nonce) {
        this.pk_nonce = pk_nonce;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getYx_accid() {
        return yx_accid;
    }

    public void setYx_accid(String yx_accid) {
        this.yx_accid = yx_accid;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getJj_nonce() {
        return jj_nonce;
    }

    public void setJj_nonce(String jj_nonce) {
        this.jj_nonce = jj_nonce;
    }
}
