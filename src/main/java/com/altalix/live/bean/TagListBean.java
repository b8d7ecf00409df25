/*
 * Holds a code, a message and a content record whose data has two lists, like and hate. LikeBean
 * and HateBean have the same four read-only fields (id, state, name and color) but are separate
 * types, so code that handles both must treat them apart or copy them into one shared shape.
 */
package com.altalix.live.bean;

import java.util.List;

public class TagListBean {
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
            /**
             * like and hate are held as separate lists. Either can be null when absent, and each
             * getter returns the list itself rather than a copy.
             */
            private List<LikeBean> like;
            private List<HateBean> hate;

            public List<LikeBean> getLike() {
                return like;
            }

            public List<HateBean> getHate() {
                return hate;
            }

            public static class LikeBean {
                private int id;
                private int state;
                private String name;
                private String color;

                public int getId() {
                    return id;
                }

                public int getState() {
                    return state;
                }

                public String getName() {
                    return name;
                }

                public String getColor() {
                    return color;
                }
            }

            /**
             * HateBean matches LikeBean field for field; a change to one shape needs the same
             * change in the other to keep them aligned.
             */
            public static class HateBean {
                private int id;
                private int state;
                private String name;
                private String color;

                public int getId() {
                    return id;
                }

                public int getState() {
                    return state;
                }

                public String getName() {
                    return name;
                }

                public String getColor() {
                    return color;
                }
            }
        }
    }
}
