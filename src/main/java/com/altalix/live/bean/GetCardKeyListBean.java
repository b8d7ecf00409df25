/*
 * Maps a response whose content lists records, each with s_key, sub_orderFee, create_time, fee and
 * state, read through getters only.
 */
package com.altalix.live.bean;

import java.util.List;

public class GetCardKeyListBean {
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
            private String s_key;
            /**
             * Unlike fee, sub_orderFee is a String here, so it must be parsed before any
             * arithmetic and may hold text that is not a number.
             */
            private String sub_orderFee;
            private String create_time;
            private int fee;
            /**
             * state is a bare int, so an unwritten value reads 0 and cannot be told apart from an
             * explicit 0.
             */
            private int state;

            public String getS_key() {
                return s_key;
            }

            public String getSub_orderFee() {
                return sub_orderFee;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getFee() {
                return fee;
            }

            public int getState() {
                return state;
            }
        }
    }
}
