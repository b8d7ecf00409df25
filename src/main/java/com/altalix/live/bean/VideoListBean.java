/*
 * Holds a video list response: code, msg and a content object whose data list carries DataBean
 * entries. DataBean is Serializable and partly mutable: all fields have getters, but only cover,
 * lock, unlock, follow, praise, the two counters and the selection and play flags have setters, so
 * a list entry can be updated in place after an action and any holder of that same entry reference
 * sees the change.
 */
package com.altalix.live.bean;

import java.io.Serializable;
import java.util.List;

public class VideoListBean {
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
         * Serializable without a serialVersionUID, so the JVM derives one from the class shape,
         * and adding or removing fields stops earlier serialized instances from reading back.
         */
        public static class DataBean implements Serializable {
            private int vid;
            private int uid;
            private String yx_accid;
            private String nickname;
            private String portrait;
            private String signature;
            private int level;
            private String pic_url;
            private String video_url;
            private int cover;
            private int in_check;
            private int fee;
            private int is_lock;
            private int has_unlock;
            /**
             * is_follow and is_praise are Strings while is_lock and has_unlock are ints, so each
             * flag must be compared in the type it is stored as.
             */
            private String is_follow;
            private String is_praise;
            private int praise_num;
            private int comment_num;
            private int editType;
            /**
             * select, userd and play are booleans that default to false and change only through
             * their setters.
             */
            private boolean select;
            private boolean userd;
            private boolean play;

            /**
             * The only constructor takes pic_url and video_url, so there is no no-arg form; new
             * DataBean("p.jpg", "v.mp4") leaves vid and uid at 0, the other Strings null and
             * select, userd and play false.
             */
            public DataBean(String pic_url, String video_url) {
                this.pic_url = pic_url;
                this.video_url = video_url;
            }

            public int getVid() {
                return vid;
            }

            public int getUid() {
                return uid;
            }

            public String getYx_accid() {
                return yx_accid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getSignature() {
                return signature;
            }

            public int getLevel() {
                return level;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getVideo_url() {
                return video_url;
            }

            public int getCover() {
                return cover;
            }

            public void setCover(int cover) {
                this.cover = cover;
            }

            public int getIn_check() {
                return in_check;
            }

            public int getFee() {
                return fee;
            }

            public int getIs_lock() {
                return is_lock;
            }

            public void setIs_lock(int is_lock) {
                this.is_lock = is_lock;
            }

            public int getHas_unlock() {
                return has_unlock;
            }

            public void setHas_unlock(int has_unlock) {
                this.has_unlock = has_unlock;
            }

            public String getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(String is_follow) {
                this.is_follow = is_follow;
            }

            public String getIs_praise() {
                return is_praise;
            }

            public void setIs_praise(String is_praise) {
                this.is_praise = is_praise;
            }

            public int getPraise_num() {
                return praise_num;
            }

            /**
             * The count is stored as given; incrementing is the caller's job (get, add one, set),
             * and nothing here stops it going negative.
             */
            public void setPraise_num(int praise_num) {
                this.praise_num = praise_num;
            }

            public int getComment_num() {
                return comment_num;
            }

            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

            public int getEditType() {
                return editType;
            }

            public void setEditType(int editType) {
                this.editType = editType;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isUserd() {
                return userd;
            }

            public void setUserd(boolean userd) {
                this.userd = userd;
            }

            public boolean isPlay() {
                return play;
            }

            public void setPlay(boolean play) {
                this.play = play;
            }
        }
    }
}
