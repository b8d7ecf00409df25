/*
 * Maps a task list: content holds only the list of tasks, without the income and tip fields of
 * OnLineTask. Every task field has both a getter and a setter, so items can be built or changed in
 * place.
 */
package com.altalix.live.bean;

import java.util.List;

public class OnLineTaskList {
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
            private int typeId;
            private String dateTime;
            /**
             * time_length is a String while reward is an int; parse time_length before comparing
             * lengths, because text comparison puts "10" before "9".
             */
            private String time_length;
            private int reward;
            private int has_complete;

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public String getTime_length() {
                return time_length;
            }

            public void setTime_length(String time_length) {
                this.time_length = time_length;
            }

            public int getReward() {
                return reward;
            }

            public void setReward(int reward) {
                this.reward = reward;
            }

            public int getHas_complete() {
                return has_complete;
            }

            /**
             * The list holds item references, so setting has_complete from 0 to 1 on an item
             * changes it for every holder of that item.
             */
            public void setHas_complete(int has_complete) {
                this.has_complete = has_complete;
            }
        }
    }
}
