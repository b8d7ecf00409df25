/*
 * Holds a code, a message and a content record with prohibit, msg, valid_time and send_msg; the
 * outer msg and the content's msg are separate fields. In content, prohibit, msg and valid_time
 * have setters and can be changed in place, while send_msg can only be read.
 */
package com.altalix.live.bean;

public class SendMsgBean {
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
        private int prohibit;
        private String msg;
        private String valid_time;
        private String send_msg;

        public int getProhibit() {
            return prohibit;
        }

        public void setProhibit(int prohibit) {
            this.prohibit = prohibit;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getValid_time() {
            return valid_time;
        }

        public void setValid_time(String valid_time) {
            this.valid_time = valid_time;
        }

        public String getSend_msg() {
            return send_msg;
        }
    }
}
