/*
 * Groups two Bitmaps (gif and png) with three text strings. The constructor sets all five fields,
 * and the setters replace them one at a time.
 */
package com.altalix.live.bean;

import android.graphics.Bitmap;

public class EmojiListBean {
    /**
     * Bitmaps are held by reference; the bean neither copies nor recycles them.
     */
    private Bitmap gif;
    private Bitmap png;
    private String text1;
    private String text2;
    private String text3;

    public EmojiListBean(Bitmap gif, Bitmap png, String text1, String text2, String text3) {
        this.gif = gif;
        this.png = png;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    public Bitmap getGif() {
        return gif;
    }

    public void setGif(Bitmap gif) {
        this.gif = gif;
    }

    public Bitmap getPng() {
        return png;
    }

    public void setPng(Bitmap png) {
        this.png = png;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    @Override
    public String toString() {
        // Builds a debug string from all five fields. The Bitmaps appear through their own
        // toString, and a null text prints as null inside the quotes.
        return "EmojiListBean{" +
                "gif=" + gif +
                ", png=" + png +
                ", text1='" + text1 + '\'' +
                ", text2='" + text2 + '\'' +
                ", text3='" + text3 + '\'' +
                '}';
    }
}
