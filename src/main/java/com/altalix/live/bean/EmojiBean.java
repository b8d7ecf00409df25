/*
 * Holder for one emoji entry with gif and png strings and three text strings, text1 to text3; it
 * has getters only.
 */
package com.altalix.live.bean;

public class EmojiBean {
    private String gif;
    private String png;
    private String text1;
    private String text2;
    private String text3;

    public String getGif() {
        return gif;
    }

    public String getPng() {
        return png;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }
}
