/*
 * Holds a code and a content record with two read-only strings, fname and token; unlike most of
 * the other holders, it has no message field.
 */
package com.altalix.live.bean;

public class QNBean {
    private String code;
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String fname;
        private String token;

        public String getFname() {
            return fname;
        }

        public String getToken() {
            return token;
        }
    }
}
