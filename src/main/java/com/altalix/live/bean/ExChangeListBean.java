/*
 * Maps an exchange-list response: a code and msg envelope around content that holds a list of
 * records, each with a title, an int fee and a time string.
 */
package com.altalix.live.bean;

import java.util.List;

public class ExChangeListBean {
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
        private List<DateBean> date;

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this bean;
         * it is null if never assigned.
         */
        public List<DateBean> getDate() {
            return date;
        }

        public static class DateBean {
            private String title;
            private int fee;
            private String time;

            public String getTitle() {
                return title;
            }

            public int getFee() {
                return fee;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
