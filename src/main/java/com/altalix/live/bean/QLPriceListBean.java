/*
 * Holds a code, a message and a content record with one QiuliaoPriceBean price setting. Unlike the
 * read-only holders beside it, that setting can be rewritten: current, min, max, section and items
 * all have setters, while only current and items can be read back.
 */
package com.altalix.live.bean;

public class QLPriceListBean {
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
        private QiuliaoPriceBean qiuliaoPrice;

        public QiuliaoPriceBean getQiuliaoPrice() {
            return qiuliaoPrice;
        }

        public static class QiuliaoPriceBean {
            private int current;
            private int min;
            private int max;
            private int section;
            /**
             * items is kept as one string, not as a list.
             */
            private String items;

            public int getCurrent() {
                return current;
            }

            /**
             * Records a new current value in place, so later getCurrent calls on this same object
             * return it.
             */
            public void setCurrent(int current) {
                this.current = current;
            }

            public void setMin(int min) {
                this.min = min;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public void setSection(int section) {
                this.section = section;
            }

            public String getItems() {
                return items;
            }

            public void setItems(String items) {
                this.items = items;
            }
        }
    }
}
