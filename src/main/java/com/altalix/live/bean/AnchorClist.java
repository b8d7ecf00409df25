/*
 * Response holder whose content lists classes with id, name and color, plus an int max_upload and
 * a tips string.
 */
package com.altalix.live.bean;

import java.util.List;

public class AnchorClist {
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
        private List<AnchorClassBean> anchor_class;
        /**
         * A primitive int, so it reads 0 when the field is absent from the data that filled it.
         */
        private int max_upload;
        private String tips;

        public List<AnchorClassBean> getAnchor_class() {
            return anchor_class;
        }

        public int getMax_upload() {
            return max_upload;
        }

        public String getTips() {
            return tips;
        }

        public static class AnchorClassBean {
            private String class_id;
            private String class_name;
            private String color;
            /**
             * The only mutable field in this file: callers can change select on list items in
             * place, and it stays 0 when not filled.
             */
            private int select;

            public String getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getColor() {
                return color;
            }

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }
        }
    }
}
