/*
 * Response holder whose content is a list of records, each with uid, nickname, portrait, title, an
 * int fee, a nonce string and a time string.
 */
package com.altalix.live.bean;

import java.io.Serializable;
import java.util.List;

public class ConSumeBean {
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

        /**
         * Serializable with only primitive and String fields, so single records can go through
         * Java serialization.
         */
        public static class DataBean implements Serializable {
            private int uid;
            private String nickname;
            private String portrait;
            private String title;
            /**
             * fee is an int, so it holds whole numbers only and reads 0 when absent.
             */
            private int fee;
            private String nonce;
            private String time;

            public int getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getTitle() {
                return title;
            }

            public int getFee() {
                return fee;
            }

            public String getNonce() {
                return nonce;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
