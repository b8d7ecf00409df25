/*
 * Holds a code, a message and a content record whose data carries one int, is_follow. Reading it
 * takes three steps, getContent, getData and getIs_follow, and any of the first two can return
 * null.
 */
package com.altalix.live.bean;

public class SetRelationBean {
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
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private int is_follow;

            public int getIs_follow() {
                return is_follow;
            }
        }
    }
}
