/*
 * Holds one media entry's type, picture path and m3u8 string, plus an itemType that the adapter
 * library reads through MultiItemEntity to choose a row layout.
 */
package com.altalix.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 动态里的一张图片或一段视频（LifeImageAdapter 的一项）。
 */
public class LifeImageBean implements MultiItemEntity {
    private int itemType;
    private int type;
    private String pic_path;
    private String m3u8;

    /**
     * The constructor does not set itemType, so getItemType returns 0 until setItemType is called;
     * type and itemType are independent fields.
     */
    public LifeImageBean(int type, String pic_path, String m3u8) {
        this.type = type;
        this.pic_path = pic_path;
        this.m3u8 = m3u8;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getType() {
        return type;
    }

    public String getPic_path() {
        return pic_path;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
