package com.altalix.live.bean;

public class ProgressBean {
    private int max;
    private int progress;

    public ProgressBean(int max, int progress) {
        this.max = max;
        this.progress = progress;
    }
}
