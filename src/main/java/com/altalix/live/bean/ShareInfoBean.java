/*
 * Holds a code, a message and a content record whose data has seven read-only strings: code,
 * title, desc, landpage, portrait, share_title and share_desc. The data's code is a field of its
 * own, separate from the outer code, so getCode on ShareInfoBean and getCode on DataBean can
 * return different values.
 */
package com.altalix.live.bean;

public class ShareInfoBean {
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
            private String code;
            private String title;
            private String desc;
            private String landpage;
            private String portrait;
            /**
             * share_title and share_desc sit beside title and desc as separate fields; when one is
             * null, nothing here falls back to the other pair.
             */
            private String share_title;
            private String share_desc;

            public String getCode() {
                return code;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getLandpage() {
                return landpage;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_desc() {
                return share_desc;
            }
        }
    }
}
