/*
 * Response envelope whose content.data is a single object, not a list, holding two ints,
 * consume_fee and rowNo.
 */
package com.altalix.live.bean;

public class IntimacyBean {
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
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private int consume_fee;
            /**
             * rowNo is an int, so a missing value reads 0 and cannot be told from a real 0.
             */
            private int rowNo;

            public int getConsume_fee() {
                return consume_fee;
            }

            public int getRowNo() {
                return rowNo;
            }
        }
    }
}
