/*
 * Response envelope whose content carries one string, skey; getSkey returns null when that field
 * was never written.
 */
package com.altalix.live.bean;

public class GetCardKeyBean {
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
        private String skey;

        public String getSkey() {
            return skey;
        }
    }
}
