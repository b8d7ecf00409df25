/*
 * Response holder whose content has result and vip_time, both kept as strings, so any numeric or
 * date meaning is parsed by the caller.
 */
package com.altalix.live.bean;

public class AnchoeVipBean {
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
        private String result;
        private String vip_time;

        public String getResult() {
            return result;
        }

        public String getVip_time() {
            return vip_time;
        }
    }
}
