/*
 * Maps an order-detail response: content holds a list of sub-orders, each with an id, an int fee,
 * a subject, a type, an order time and a notify_status; every field except the fee is a string.
 */
package com.altalix.live.bean;

import java.util.List;

public class OrderDetailBean {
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
            private String sub_orderId;
            /**
             * sub_orderFee is an int here, while GetCardKeyListBean stores a field of the same
             * name as a String, so a value cannot move between the two without conversion.
             */
            private int sub_orderFee;
            private String sub_subject;
            private String type;
            private String sub_orderTime;
            private String notify_status;

            public String getSub_orderId() {
                return sub_orderId;
            }

            public int getSub_orderFee() {
                return sub_orderFee;
            }

            public String getSub_subject() {
                return sub_subject;
            }

            public String getType() {
                return type;
            }

            public String getSub_orderTime() {
                return sub_orderTime;
            }

            public String getNotify_status() {
                return notify_status;
            }
        }
    }
}
