/*
 * Holds the data for an opened live room: a cid, a roomid, one push URL, three pull URLs (HLS,
 * HTTP and RTMP), a nonce, a random_num and two tip strings. Every field is a plain value with a
 * matching getter and setter and no validation. Each is null until set, except random_num, which
 * starts at 0.
 */
package com.altalix.live.bean;

public class LiveOpenRoomBean {

    private String cid;
    private String hlsPullUrl;
    private String httpPullUrl;
    private String pushUrl;
    private String roomid;
    /**
     * Each pull URL is stored independently; nothing here chooses between HLS, HTTP and RTMP.
     */
    private String rtmpPullUrl;
    private String nonce;
    /**
     * The only int field; it defaults to 0.
     */
    private int random_num;
    private String top_tip;         //顶部提醒
    private String bottom_tip;      //底部提醒

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getHlsPullUrl() {
        return hlsPullUrl;
    }

    public void setHlsPullUrl(String hlsPullUrl) {
        this.hlsPullUrl = hlsPullUrl;
    }

    public String getHttpPullUrl() {
        return httpPullUrl;
    }

    public void setHttpPullUrl(String httpPullUrl) {
        this.httpPullUrl = httpPullUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public void setRtmpPullUrl(String rtmpPullUrl) {
        this.rtmpPullUrl = rtmpPullUrl;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public int getRandom_num() {
        return random_num;
    }

    public void setRandom_num(int random_num) {
        this.random_num = random_num;
    }

    public String getTop_tip() {
        return top_tip;
    }

    public void setTop_tip(String top_tip) {
        this.top_tip = top_tip;
    }

    public String getBottom_tip() {
        return bottom_tip;
    }

    public void setBottom_tip(String bottom_tip) {
        this.bottom_tip = bottom_tip;
    }
}
