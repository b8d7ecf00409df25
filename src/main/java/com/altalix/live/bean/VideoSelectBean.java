/*
 * Serializable holder for a thumbnail URI, a path kept in the field paht, a long duration and an
 * int type, filled by the four-argument constructor or afterwards through setters; uri_thumb has
 * no setter, so only the constructor sets it.
 */
package com.altalix.live.bean;

import java.io.Serializable;

public class VideoSelectBean implements Serializable {
    private String uri_thumb;
    private String paht;
    private long duration;
    private int type;

    /**
     * The no-arg form leaves uri_thumb and paht null and duration and type at 0.
     */
    public VideoSelectBean() {
    }

    public VideoSelectBean(String uri_thumb, String paht, long duration, int type) {
        this.uri_thumb = uri_thumb;
        this.paht = paht;
        this.duration = duration;
        this.type = type;
    }

    public String getUri_thumb() {
        return uri_thumb;
    }

    public String getPaht() {
        return paht;
    }

    public void setPaht(String paht) {
        this.paht = paht;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
