/*
 * Holds a code, a message and a content record describing one payment: method, data, sub_orderId,
 * pay_id, ptn_type and type. No constructor or setter assigns any field, so each getter returns
 * the Java default (null, or 0 for pay_id) unless the fields are filled by reflection.
 */
package com.altalix.live.bean;

public class PayBean {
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
        private String method;
        private String data;
        private String sub_orderId;
        private int pay_id;
        private String ptn_type;
        private String type;

        public String getMethod() {
            return method;
        }

        public String getData() {
            return data;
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

        public String getType() {
            return type;
        }
    }
}
