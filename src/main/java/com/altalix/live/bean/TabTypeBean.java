/*
 * Holds a code, a message and a content record with an int default_mode and a list of tab entries,
 * each with series_id, title, same_city, live and a local select flag. Every entry value is
 * read-only except select.
 */
package com.altalix.live.bean;

import java.util.List;

public class TabTypeBean {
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
        private int default_mode;
        private List<DataBean> data;

        public int getDefault_mode() {
            return default_mode;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int series_id;
            private String title;
            private int same_city;
            private int live;
            /**
             * select can be set through setSelect but has no getter in this class, so this class
             * never reads the value back itself.
             */
            private boolean select;

            public int getSeries_id() {
                return series_id;
            }

            public String getTitle() {
                return title;
            }

            public int getSame_city() {
                return same_city;
            }

            public int getLive() {
                return live;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
