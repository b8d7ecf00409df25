/*
 * Response holder whose content is a list of entries with a name, portrait and four ints: level,
 * is_vip, hide_online and consume_fee.
 */
package com.altalix.live.bean;

import java.util.List;

public class ConsumerTopBean {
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
            private String name;
            private String portrait;
            private int level;
            /**
             * is_vip and hide_online are ints, not booleans, so callers compare them to numbers;
             * both read 0 when absent.
             */
            private int is_vip;
            private int hide_online;
            /**
             * consume_fee is an int, so totals above 2147483647 cannot be held.
             */
            private int consume_fee;

            public String getName() {
                return name;
            }

            public String getPortrait() {
                return portrait;
            }

            public int getLevel() {
                return level;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public int getHide_online() {
                return hide_online;
            }

            public int getConsume_fee() {
                return consume_fee;
            }
        }
    }
}
