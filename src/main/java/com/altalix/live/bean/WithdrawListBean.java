/*
 * Holds a list response whose content.data entries each describe one withdrawal record with title,
 * time, method, account, gained date, an int fee, an int state and a failure reason. Everything is
 * read through getters only, so entries are read-only and unpopulated fields read as null or 0.
 */
package com.altalix.live.bean;

import java.util.List;

public class WithdrawListBean {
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
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String title;
            private String time;
            private String method;
            private String withdraw_account;
            private String gained_date;
            /**
             * fee is an int while time and gained_date are Strings, so summing fees needs no
             * parsing but ordering by date does.
             */
            private int fee;
            private int state;
            private String fail_reason;

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public String getMethod() {
                return method;
            }

            public String getWithdraw_account() {
                return withdraw_account;
            }

            public String getGained_date() {
                return gained_date;
            }

            public int getFee() {
                return fee;
            }

            public int getState() {
                return state;
            }

            public String getFail_reason() {
                return fail_reason;
            }
        }
    }
}
