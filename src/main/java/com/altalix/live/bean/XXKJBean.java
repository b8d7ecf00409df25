/*
 * Response holder with a code string and a nested content object that carries one data string; it
 * has getters only.
 */
package com.altalix.live.bean;

public class XXKJBean {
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

        public String getData() {
            return data;
        }
    }
}
