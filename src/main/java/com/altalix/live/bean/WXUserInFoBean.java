/*
 * Holds a response whose content carries a UserBean profile plus the content-level fields is_forc,
 * prohibit, msg and valid_time. All three classes have getters only, so the object is read-only
 * once built and its values stay null, 0 or 0.0 unless written by reflection. Reading the user
 * takes two null checks, first getContent() and then getUser().
 */
package com.altalix.live.bean;

public class WXUserInFoBean {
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
        private UserBean user;
        /**
         * is_forc and prohibit are ints returned as given; this class attaches no range or meaning
         * to them.
         */
        private int is_forc;
        private int prohibit;
        /**
         * ContentBean.msg is a separate field from the outer msg, so the two can hold different
         * text; read the one the caller means.
         */
        private String msg;
        /**
         * valid_time exists both here and in UserBean as independent Strings, and nothing in this
         * class keeps them in step.
         */
        private String valid_time;

        public UserBean getUser() {
            return user;
        }

        public int getIs_forc() {
            return is_forc;
        }

        public int getProhibit() {
            return prohibit;
        }

        public String getMsg() {
            return msg;
        }

        public String getValid_time() {
            return valid_time;
        }

        /**
         * Fields are declared in alphabetical order of name and mix int flags such as is_anchor
         * and is_tourist with Strings such as is_bind_mobile, so each must be tested in the type
         * it is stored as.
         */
        public static class UserBean {
            private String age;
            private int ai;
            /**
             * answer_rate is a double here but a String in UserHomeBean.UserBean, so moving it
             * between the two needs String.valueOf or Double.parseDouble, the latter throwing on
             * null or non-numeric text.
             */
            private double answer_rate;
            private int audio_per_pay;
            /**
             * balance is an int and holds whole units only; an unpopulated balance reads as 0, the
             * same as a real zero.
             */
            private int balance;
            private String birthday;
            private String city;
            private String city_code;
            private int gender;
            private int gzt_num;
            private int gzw_num;
            private int hasSaveQR;
            private String invalid;
            private String invite_code;
            private String invited;
            private int is_anchor;
            private String is_bind_mobile;
            private int is_tourist;
            /**
             * lat and lng are doubles defaulting to 0.0, which cannot be told apart from a real
             * zero coordinate.
             */
            private double lat;
            private int level;
            private String level_name;
            private double lng;
            /**
             * next_level and next_level_name sit beside level and level_name; this class derives
             * neither pair from the other, so they are only as consistent as the data that filled
             * them.
             */
            private int next_level;
            private String next_level_name;
            private String nickname;
            private String portrait;
            private double proportion;
            private int shared_number;
            private String signature;
            private int sms_per_pay;
            private String tags;
            private String token;
            private int uid;
            private String valid_time;
            private int video_per_pay;
            private String vip;
            private String vip_time;
            private String yx_accid;
            private String yx_token;

            public String getAge() {
                return age;
            }

            public int getAi() {
                return ai;
            }

            public double getAnswer_rate() {
                return answer_rate;
            }

            public int getAudio_per_pay() {
                return audio_per_pay;
            }

            public int getBalance() {
                return balance;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getCity() {
                return city;
            }

            public String getCity_code() {
                return city_code;
            }

            public int getGender() {
                return gender;
            }

            public int getGzt_num() {
                return gzt_num;
            }

            public int getGzw_num() {
                return gzw_num;
            }

            public int getHasSaveQR() {
                return hasSaveQR;
            }

            public String getInvalid() {
                return invalid;
            }

            public String getInvite_code() {
                return invite_code;
            }

            public String getInvited() {
                return invited;
            }

            public int getIs_anchor() {
                return is_anchor;
            }

            public String getIs_bind_mobile() {
                return is_bind_mobile;
            }

            public int getIs_tourist() {
                return is_tourist;
            }

            public double getLat() {
                return lat;
            }

            public int getLevel() {
                return level;
            }

            public String getLevel_name() {
                return level_name;
            }

            public double getLng() {
                return lng;
            }

            public int getNext_level() {
                return next_level;
            }

            public String getNext_level_name() {
                return next_level_name;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPortrait() {
                return portrait;
            }

            public double getProportion() {
                return proportion;
            }

            public int getShared_number() {
                return shared_number;
            }

            public String getSignature() {
                return signature;
            }

            public int getSms_per_pay() {
                return sms_per_pay;
            }

            public String getTags() {
                return tags;
            }

            public String getToken() {
                return token;
            }

            public int getUid() {
                return uid;
            }

            public String getValid_time() {
                return valid_time;
            }

            public int getVideo_per_pay() {
                return video_per_pay;
            }

            public String getVip() {
                return vip;
            }

            public String getVip_time() {
                return vip_time;
            }

            public String getYx_accid() {
                return yx_accid;
            }

            public String getYx_token() {
                return yx_token;
            }
        }
    }
}
