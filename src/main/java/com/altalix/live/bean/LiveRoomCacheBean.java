/*
 * Mutable snapshot of a live room's connection and role data: a push URL and three pull URLs, room
 * and user ids, the role flag, the room type, a PK switch with an attached LivePKInfoBean, a
 * picture URL and an int random_num. Every field starts at null, false or 0 and changes only
 * through its setter, and no method reads another field, so callers decide which fields must be
 * filled before use.
 */
package com.altalix.live.bean;

public class LiveRoomCacheBean {
    private String cid;
    private String hlsPullUrl;
    private String httpPullUrl;
    private String pushUrl;
    private String roomid;
    private String rtmpPullUrl;
    /**
     * The getter is isAudience() and the setter setAudience(), so getter-based bean tools see a
     * property named audience, while a field-based serializer such as Gson would use the key
     * isAudience.
     */
    private boolean isAudience;//直播间角色 = 是否是观众
    private int uid;
    private String accunt;
    private String nonce;
    private int roomType;//直播类型
    private boolean hex_pk;//是否开启PK HEX板
    /**
     * Stored by reference and null until setPkInfoBean runs, so check for null before reading
     * through it; edits made through the returned object show up in this cache.
     */
    private LivePKInfoBean pkInfoBean;
    private String picUrl;
    private int random_num;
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

    public boolean isAudience() {
        return isAudience;
    }

    public void setAudience(boolean audience) {
        isAudience = audience;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAccunt() {
        return accunt;
    }

    public void setAccunt(String accunt) {
        this.accunt = accunt;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public boolean isHex_pk() {
        return hex_pk;
    }

    public void setHex_pk(boolean hex_pk) {
        this.hex_pk = hex_pk;
    }

    public LivePKInfoBean getPkInfoBean() {
        return pkInfoBean;
    }

    public void setPkInfoBean(LivePKInfoBean pkInfoBean) {
        this.pkInfoBean = pkInfoBean;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getRandom_num() {
        return random_num;
    }

    public void setRandom_num(int random_num) {
        this.random_num = random_num;
    }
}
