/*
 * Maps an online-task response: content has income and tip strings plus a list of tasks, each with
 * typeId, dateTime, time_length, reward and has_complete.
 */
package com.altalix.live.bean;

import java.util.List;

public class OnLineTask {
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
         * income is a String here, so it must be parsed before any arithmetic.
         */
        private String income;
        private String tip;
        private List<DataBean> data;

        public String getIncome() {
            return income;
        }

        public String getTip() {
            return tip;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Has the same fields as OnLineTaskList.ContentBean.DataBean but is a distinct type
         * without setters, so neither can be assigned to the other.
         */
        public static class DataBean {
            private int typeId;
            private String dateTime;
            private String time_length;
            private int reward;
            private int has_complete;

            public int getTypeId() {
                return typeId;
            }

            public String getDateTime() {
                return dateTime;
            }

            public String getTime_length() {
                return time_length;
            }

            public int getReward() {
                return reward;
            }

            public int getHas_complete() {
                return has_complete;
            }
        }
    }
}
