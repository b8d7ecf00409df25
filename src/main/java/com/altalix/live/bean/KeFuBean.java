/*
 * Response envelope whose content holds two account identifiers as strings, accid and
 * hudong_accid; either is null if never written.
 */
package com.altalix.live.bean;

public class KeFuBean {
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
        private String accid;
        private String hudong_accid;

        public String getAccid() {
            return accid;
        }

        public String getHudong_accid() {
            return hudong_accid;
        }
    }
}
