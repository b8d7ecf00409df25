/*
 * Response envelope with a code but no msg field, whose content holds two strings, data and
 * apply_wx, readable only through these getters.
 */
package com.altalix.live.bean;

public class ExamineBean {
    private String code;
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String data;
        private String apply_wx;

        public String getData() {
            return data;
        }

        public String getApply_wx() {
            return apply_wx;
        }
    }
}
