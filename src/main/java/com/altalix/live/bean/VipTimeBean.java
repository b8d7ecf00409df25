/*
 * Holds a response whose content carries only vip_time, as a String, so any date comparison needs
 * parsing; getContent() returns null if content was absent.
 */
package com.altalix.live.bean;

public class VipTimeBean {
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
        private String vip_time;

        public String getVip_time() {
            return vip_time;
        }
    }
}
