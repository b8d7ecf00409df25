/*
 * Holds a code, a message and a content record listing members, each with uid, nickname, portrait,
 * hide_online, balance and consume. All values are read-only; balance and consume are ints, with
 * no fractional part, and stay 0 unless filled.
 */
package com.altalix.live.bean;

import java.util.List;

public class ShareMemberBean {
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
        /**
         * getData returns this list itself, or null when content carries none, so callers must
         * check for null before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int uid;
            private String nickname;
            private String portrait;
            private int hide_online;
            private int balance;
            private int consume;

            public int getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPortrait() {
                return portrait;
            }

            public int getHide_online() {
                return hide_online;
            }

            public int getBalance() {
                return balance;
            }

            public int getConsume() {
                return consume;
            }
        }
    }
}
