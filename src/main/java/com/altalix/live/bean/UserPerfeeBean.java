/*
 * Holds a response whose content wraps a single DataBean with a user's identity fields, gender,
 * anchor and relation ints and three pay amounts. The outer and content classes are read-only,
 * while DataBean has a getter and a setter for each field, so the nested record can be adjusted in
 * place after it is obtained.
 */
package com.altalix.live.bean;

public class UserPerfeeBean {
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
        /**
         * data is one object rather than a list; it is null when absent, so check it before
         * calling its getters.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * DataBean's fields are a subset of UserHomeBean.UserBean's with the same names and types,
         * but the two classes are unrelated, so values have to be copied field by field to move
         * between them.
         */
        public static class DataBean {
            private int uid;
            private String yx_accid;
            private String nickname;
            private String portrait;
            private int gender;
            private int is_anchor;
            private int relation;
            private int audio_per_pay;
            private int video_per_pay;
            private int sms_per_pay;

            public int getUid() {
                return uid;
            }

            /**
             * Setters accept any value, including negatives and null, without checks.
             */
            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getYx_accid() {
                return yx_accid;
            }

            public void setYx_accid(String yx_accid) {
                this.yx_accid = yx_accid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getIs_anchor() {
                return is_anchor;
            }

            public void setIs_anchor(int is_anchor) {
                this.is_anchor = is_anchor;
            }

            public int getRelation() {
                return relation;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }

            public int getAudio_per_pay() {
                return audio_per_pay;
            }

            public void setAudio_per_pay(int audio_per_pay) {
                this.audio_per_pay = audio_per_pay;
            }

            public int getVideo_per_pay() {
                return video_per_pay;
            }

            public void setVideo_per_pay(int video_per_pay) {
                this.video_per_pay = video_per_pay;
            }

            public int getSms_per_pay() {
                return sms_per_pay;
            }

            public void setSms_per_pay(int sms_per_pay) {
                this.sms_per_pay = sms_per_pay;
            }
        }
    }
}
