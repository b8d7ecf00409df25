/*
 * Response holder whose content has an int prohibit, its own msg and a valid_time string; this
 * inner msg is separate from the outer response msg, so read the one you mean.
 */
package com.altalix.live.bean;

public class CheckReason {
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

        public int getProhibit() {
            return prohibit;
        }

        public String getMsg() {
            return msg;
        }

        public String getValid_time() {
            return valid_time;
        }
    }
}
