/*
 * Holds a list of call records with no code and msg envelope, each with a uid, nickname and
 * portriat, a type, a date string and an int time_length.
 */
package com.altalix.live.bean;

import java.util.List;

public class OneToOneListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int uid;
        private String nickname;
        private String portriat;
        private int type;
        private String date;
        /**
         * time_length is an int here, unlike the String time_length in the task beans.
         */
        private int time_length;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortriat() {
            return portriat;
        }

        public int getType() {
            return type;
        }

        public String getDate() {
            return date;
        }

        public int getTime_length() {
            return time_length;
        }
    }
}
