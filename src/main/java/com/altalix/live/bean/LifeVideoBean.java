/*
 * Holds entered text, one selected VideoSelectBean and a city. The no-argument constructor leaves
 * all three null for later setters.
 */
package com.altalix.live.bean;

/**
 * 生活视频添加对象
 */
public class LifeVideoBean {

    public LifeVideoBean() {
    }

    public LifeVideoBean(String content, VideoSelectBean videoSelectBean, String city) {
        this.content = content;
        this.videoSelectBean = videoSelectBean;
        this.city = city;
    }

    //输入的内容
    private String content;
    // 显示一个选中的视频
    private VideoSelectBean videoSelectBean;
    /**
     * Stored as given; nothing ties the city to the content or to the selected video.
     */
    private String city;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public VideoSelectBean getVideoSelectBean() {
        return videoSelectBean;
    }

    public void setVideoSelectBean(VideoSelectBean videoSelectBean) {
        this.videoSelectBean = videoSelectBean;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
