/*
 * Holds a code, a message and a content record with two ints, show and tody, and a list of day
 * entries, each a date string with an int has_sign. Every value is read-only; dates stay strings,
 * so any ordering or parsing is left to the caller.
 */
package com.altalix.live.bean;

import java.util.List;

public class SignInListBean {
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
        private int show;
        private int tody;
        private List<DataBean> data;

        public int getShow() {
            return show;
        }

        public int getTody() {
            return tody;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String date;
            private int has_sign;

            public String getDate() {
                return date;
            }

            public int getHas_sign() {
                return has_sign;
            }
        }
    }
}
