/*
 * Maps a feed-list response: content.data lists posts, each with author fields, text, time, a
 * media_type, a list of picture strings, a list of m3u8 and thumbnail pairs, and comment and
 * praise counters. Posts and their nested media pairs are Serializable, so a whole post can be
 * passed as one serialized object.
 */
package com.altalix.live.bean;

import java.io.Serializable;
import java.util.List;

public class LifeListBean {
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
         * Serializable needs every field to serialize too: Strings and ints do, and the lists hold
         * Strings and M3u8sBean, which is Serializable. The concrete List object stored must also
         * be serializable, or writeObject throws NotSerializableException.
         */
        public static class DataBean implements Serializable {
            private int f_id;
            private int uid;
            private String nickname;
            private String portrait;
            private int level;
            private String vip;
            private String text;
            private String time;
            private int in_check;
            private int media_type;
            private List<String> pics;
            private List<M3u8sBean> m3u8s;
            private int comment_num;
            private int praise_num;
            private int has_praise;

            public int getF_id() {
                return f_id;
            }

            public int getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPortrait() {
                return portrait;
            }

            public int getLevel() {
                return level;
            }

            public String getVip() {
                return vip;
            }

            /**
             * vip is one of four fields with a setter, alongside comment_num, praise_num and
             * has_praise; the rest keep the values they were filled with.
             */
            public void setVip(String vip) {
                this.vip = vip;
            }

            public String getText() {
                return text;
            }

            public String getTime() {
                return time;
            }

            public int getIn_check() {
                return in_check;
            }

            public int getMedia_type() {
                return media_type;
            }

            public List<String> getPics() {
                return pics;
            }

            public List<M3u8sBean> getM3u8s() {
                return m3u8s;
            }

            public int getComment_num() {
                return comment_num;
            }

            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

            public int getPraise_num() {
                return praise_num;
            }

            /**
             * Setting a counter changes it in place; for example, raising praise_num from 5 to 6
             * changes it for every holder of this same object.
             */
            public void setPraise_num(int praise_num) {
                this.praise_num = praise_num;
            }

            public int getHas_praise() {
                return has_praise;
            }

            /**
             * Nothing here ties has_praise to praise_num, so a caller that changes one must keep
             * the other consistent itself.
             */
            public void setHas_praise(int has_praise) {
                this.has_praise = has_praise;
            }

            /**
             * Static nested and Serializable, so it can be written inside a DataBean's m3u8s list
             * without any outer instance.
             */
            public static class M3u8sBean implements Serializable {
                private String m3u8;
                private String thumbnail;

                public String getM3u8() {
                    return m3u8;
                }

                public String getThumbnail() {
                    return thumbnail;
                }
            }
        }
    }
}
