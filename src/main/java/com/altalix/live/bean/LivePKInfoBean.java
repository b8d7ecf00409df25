/*
 * Mutable holder for one PK record: two user ids (from_uid and to_uid), an int income for each
 * side, a cid string, an int oddtime and a pk_nonce string, each exposed through a plain getter
 * and setter with no checks.
 */
package com.altalix.live.bean;

public class LivePKInfoBean {
    private int from_uid;
    private int to_uid;
    private String cid;
    /**
     * Each side's income is a separate int, and nothing ties from_income to from_uid except the
     * shared prefix, so callers must set both pairs consistently.
     */
    private int from_income;
    private int to_income;
    private int oddtime;
    private String pk_nonce;

    public int getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(int from_uid) {
        this.from_uid = from_uid;
    }

    public int getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(int to_uid) {
        this.to_uid = to_uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getFrom_income() {
        return from_income;
    }

    public void setFrom_income(int from_income) {
        this.from_income = from_income;
    }

    public int getTo_income() {
        return to_income;
    }

    public void setTo_income(int to_income) {
        this.to_income = to_income;
    }

    public int getOddtime() {
        return oddtime;
    }

    public void setOddtime(int oddtime) {
        this.oddtime = oddtime;
    }

    public String getPk_nonce() {
        return pk_nonce;
    }

    public void setPk_nonce(String pk_nonce) {
        this.pk_nonce = pk_nonce;
    }
}
