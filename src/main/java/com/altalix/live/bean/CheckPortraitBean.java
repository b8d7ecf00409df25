/*
 * Response holder whose content reports an int incheck and a portrait string; the portrait has a
 * setter, so code can replace it on the parsed object.
 */
package com.altalix.live.bean;

public class CheckPortraitBean {
    private String code;
    private String msg;
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private int incheck;
        private String portrait;

        public int getIncheck() {
            return incheck;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }
}
