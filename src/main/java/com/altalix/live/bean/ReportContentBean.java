/*
 * Holds a code and a content record with a plain list of strings, returned as held; there is no
 * message field.
 */
package com.altalix.live.bean;

import java.util.List;

public class ReportContentBean {
    private String code;
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<String> data;

        public List<String> getData() {
            return data;
        }
    }
}
