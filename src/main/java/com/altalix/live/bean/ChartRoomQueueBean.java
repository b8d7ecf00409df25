/*
 * Queue entry holding an int uid, 0 when unset, and a portrait string.
 */
package com.altalix.live.bean;

public class ChartRoomQueueBean {
    private int uid;
    private String portrait;

    public int getUid() {
        return uid;
    }

    public String getPortrait() {
        return portrait;
    }
}
