/*
 * Holds a user home response: code and msg at the top and a content object wrapping a single
 * UserBean profile. The outer class has only getters, while UserBean adds setters for most fields,
 * so a profile taken from content can be edited in place and anyone holding the same UserBean
 * reference sees the change. ContentBean and UserBean are Serializable but the outer class is not,
 * so only the content part can go through Java serialization.
 */
package com.altalix.live.bean;

import java.io.Serializable;

/**
 * With no setters on the wrapper, code, msg and content stay null unless written by reflection;
 * check getContent() for null before calling getUser() on it.
 */
public class UserHomeBean {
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

    /**
     * ContentBean serializes only because its one field type, UserBean, is Serializable too;
     * adding a field of a non-serializable type would make writeObject throw
     * NotSerializableException at run time. Neither class declares serialVersionUID, so the JVM
     * derives one from the class shape, and adding or removing members stops earlier serialized
     * bytes from reading back.
     */
    public static class ContentBean implements Serializable {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        /**
         * Similar data is stored in mixed types: age, vip, is_bind_mobile and answer_rate are
         * Strings while gender, is_anchor and is_busy are ints, so callers compare them
         * differently (equals on Strings, == on ints).
         */
        public static class UserBean implements Serializable {
            private int uid;
            private String yx_accid;
            private String nickname;
            private String portrait;
            private String signature;
            private int gender;
            private String age;
            private String birthday;
            private String constellation;
            private int height;
            private int weight;
            private String city;
            private String city_code;
            /**
             * lat and lng are doubles that read as 0.0 when not populated, which cannot be told
             * apart from a real zero coordinate.
             */
            private double lat;
            private double lng;
            private String tags;
            private int level;
            private String level_name;
            private String vip;
            private String vip_time;
            private int is_anchor;
            private int is_busy;
            private int is_tourist;
            private String is_bind_mobile;
            private int relation;
            /**
             * answer_rate is a String here; arithmetic on it needs parsing, which throws on null
             * or non-numeric text. WXUserInFoBean.UserBean stores the same name as a double, so
             * values do not carry between the two without conversion.
             */
            private String answer_rate;
            /**
             * The per-pay amounts are ints, so no fractional amount can be held, and an
             * unpopulated one reads as 0.
             */
            private int audio_per_pay;
            private int video_per_pay;
            private int video_per_vpay;
            private int sms_per_pay;
            private int gzt_num;
            private int gzw_num;

            public int getUid() {
                return uid;
            }

            /**
             * Setters store the value exactly as given with no validation; a null String or a
             * negative int is accepted unchanged.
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

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setConstellation(String constellation) {
                this.constellation = constellation;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getVip() {
                return vip;
            }

            public void setVip(String vip) {
                this.vip = vip;
            }

            public void setVip_time(String vip_time) {
                this.vip_time = vip_time;
            }

            public int getIs_anchor() {
                return is_anchor;
            }

            public void setIs_anchor(int is_anchor) {
                this.is_anchor = is_anchor;
            }

            public int getIs_busy() {
                return is_busy;
            }

            public void setIs_busy(int is_busy) {
                this.is_busy = is_busy;
            }

            public void setIs_tourist(int is_tourist) {
                this.is_tourist = is_tourist;
            }

            public void setIs_bind_mobile(String is_bind_mobile) {
                this.is_bind_mobile = is_bind_mobile;
            }

            public int getRelation() {
                return relation;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }

            public String getAnswer_rate() {
                return answer_rate;
            }

            public void setAnswer_rate(String answer_rate) {
                this.answer_rate = answer_rate;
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

            public int getVideo_per_vpay() {
                return video_per_vpay;
            }

            public int getSms_per_pay() {
                return sms_per_pay;
            }

            public void setSms_per_pay(int sms_per_pay) {
                this.sms_per_pay = sms_per_pay;
            }

            public int getGzt_num() {
                return gzt_num;
            }

            public int getGzw_num() {
                return gzw_num;
            }

            public void setGzw_num(int gzw_num) {
                this.gzw_num = gzw_num;
            }
        }
    }
}
