package com.altalix.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Maps a gift-list response; each DataBean carries name, pic, fee and num. Unlike the outer
 * classes, a DataBean can be changed through setters and serialized.
 */
public class GiftBean {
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
         * Being static nested, it holds no reference to ContentBean or GiftBean, so serializing
         * one item does not pull in the outer objects, which are not Serializable. No
         * serialVersionUID is declared, so the JVM derives one from the class shape.
         */
        public static class DataBean implements Serializable {
            private String name;
            private String pic;
            private int fee;
            private int num;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getFee() {
                return fee;
            }

            public void setFee(int fee) {
                this.fee = fee;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
