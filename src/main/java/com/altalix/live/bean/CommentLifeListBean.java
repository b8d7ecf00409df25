/*
 * Response holder whose content is a list of comments; each DataBean carries int ids (id, uid,
 * life_id, comment_id, comment_id2), author nickname, portrait and level, the text, a timestamp, a
 * num count and a reply nickname.
 */
package com.altalix.live.bean;

import java.io.Serializable;
import java.util.List;

public class CommentLifeListBean {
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
         * Serializable, and every field is a primitive or String, so one comment can go through
         * Java serialization on its own.
         */
        public static class DataBean implements Serializable {
            private int id;
            private int uid;
            private int life_id;
            /**
             * Both read 0 when the source omits them.
             */
            private int comment_id;
            private int comment_id2;
            private String nickname;
            private String portrait;
            private int level;
            private String text;
            /**
             * timestamp is a string, so callers parse it before doing any time arithmetic.
             */
            private String timestamp;
            private int num;
            /**
             * reply_nickname is null when the source leaves it out.
             */
            private String reply_nickname;

            public int getId() {
                return id;
            }

            public int getUid() {
                return uid;
            }

            public int getLife_id() {
                return life_id;
            }

            public int getComment_id() {
                return comment_id;
            }

            public int getComment_id2() {
                return comment_id2;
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

            public String getText() {
                return text;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public int getNum() {
                return num;
            }

            public String getReply_nickname() {
                return reply_nickname;
            }
        }
    }
}
