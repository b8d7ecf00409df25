/*
 * Response holder whose content carries two strings, tips and wx_account; both are null when not
 * filled, so check before display.
 */
package com.altalix.live.bean;

public class CardTipsBean {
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
        private String tips;
        private String wx_account;

        public String getTips() {
            return tips;
        }

        public String getWx_account() {
            return wx_account;
        }
    }
}
