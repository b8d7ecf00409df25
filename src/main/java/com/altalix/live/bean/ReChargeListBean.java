/*
 * Holds a code, a message and a content record listing entries, each with sid, subject, time,
 * type, sub_orderId, pay_id, ptn_type, goods_fee and notify_status. Every entry value is read-only
 * except notify_status, which can be overwritten in place; goods_fee and time are kept as strings,
 * not numbers.
 */
package com.altalix.live.bean;

import java.util.List;

public class ReChargeListBean {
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
            private int sid;
            private String subject;
            private String time;
            private String type;
            private String sub_orderId;
            private int pay_id;
            private String ptn_type;
            private String goods_fee;
            private String notify_status;

            public int getSid() {
                return sid;
            }

            public String getSubject() {
                return subject;
            }

            public String getTime() {
                return time;
            }

            public String getType() {
                return type;
            }

            public String getSub_orderId() {
                return sub_orderId;
            }

            public int getPay_id() {
                return pay_id;
            }

            public String getPtn_type() {
                return ptn_type;
            }

            public String getGoods_fee() {
                return goods_fee;
            }

            public String getNotify_status() {
                return notify_status;
            }

            /**
             * This is the only setter in DataBean. Because getData returns the held list itself,
             * an entry updated here shows the new status to every later reader of that list.
             */
            public void setNotify_status(String notify_status) {
                this.notify_status = notify_status;
            }
        }
    }
}
