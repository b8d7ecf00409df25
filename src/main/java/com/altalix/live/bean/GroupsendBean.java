/*
 * Response envelope whose content holds one string, send_msg; both content and send_msg are null
 * until something writes them.
 */
package com.altalix.live.bean;

public class GroupsendBean {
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
        private String send_msg;

        public String getSend_msg() {
            return send_msg;
        }
    }
}
