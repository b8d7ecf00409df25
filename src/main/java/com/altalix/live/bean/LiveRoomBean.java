/*
 * Holds a room's details with no code and msg envelope: identifiers (cid, roomid, nonce), a
 * picture, three pull URLs for RTMP, HLS and HTTP, a PK flag with its info object, and reason and
 * tip strings.
 */
package com.altalix.live.bean;

public class LiveRoomBean {
    private String cid;
    private String roomid;
    private String nonce;
    private String picUrl;
    private int random_num;
    private String rtmpPullUrl;
    private String hlsPullUrl;
    private String httpPullUrl;
    private boolean has_pk;
    private LivePKInfoBean pk_info;
    private String reason;
    private String top_tip;
    private String bottom_tip;

    public String getCid() {
        return cid;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getNonce() {
        return nonce;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getRandom_num() {
        return random_num;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public String getHlsPullUrl() {
        return hlsPullUrl;
    }

    public String getHttpPullUrl() {
        return httpPullUrl;
    }

    /**
     * has_pk is a boolean, so its getter is isHas_pk; pk_info is a separate field, and nothing
     * here clears it when has_pk is false.
     */
    public boolean isHas_pk() {
        return has_pk;
    }

    public LivePKInfoBean getPk_info() {
        return pk_info;
    }

    public String getReason() {
        return reason;
    }

    public String getTop_tip() {
        return top_tip;
    }

    public String getBottom_tip() {
        return bottom_tip;
    }
}
