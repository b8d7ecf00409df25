/*
 * Holds a response made of a code, a msg and a content object whose data list carries DataBean
 * entries, each with ids, a nickname, a portrait, text and a timestamp. There are getters only and
 * no field is assigned in this code, so values stay null for Strings and the list and 0 for ints
 * unless written by reflection.
 */
package com.altalix.live.bean;

import java.util.List;

public class TalkListBean {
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
            private int id;
            private int vid;
            private int uid;
            private String nickname;
            private String portrait;
            private String text;
            /**
             * timestamp is a String, so ordering entries by time or doing date arithmetic needs
             * parsing first.
             */
            private String timestamp;

            public int getId() {
                return id;
            }

            public int getVid() {
                return vid;
            }

            public int getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getText() {
                return text;
            }

            public String getTimestamp() {
                return timestamp;
            }
        }
    }
}
