/*
 * Response envelope whose content holds a single int, hide_site, which reads 0 when never written,
 * exactly like an explicit 0.
 */
package com.altalix.live.bean;

public class HideSiteBean {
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
        private int hide_site;

        public int getHide_site() {
            return hide_site;
        }
    }
}
