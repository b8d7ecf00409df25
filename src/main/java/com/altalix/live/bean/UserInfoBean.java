/*
 * Nested data holder: the outer class carries a code string, a msg string and a ContentBean;
 * ContentBean adds room, gift and page strings, int switches and counters, and one UserBean;
 * UserBean holds a single user's profile, level, location, balance and token fields. Only
 * ContentBean and UserBean implement Serializable, so Java serialization can write a ContentBean
 * together with its user but not the outer wrapper. Every member is a plain field with a getter
 * and setter and no logic, so an unset field stays null, 0 or 0.0.
 */
package com.altalix.live.bean;

import java.io.Serializable;

public class UserInfoBean {

    /**
     * code is a String, so compare it with equals rather than ==; it is null when absent.
     */
    private String code;
    private ContentBean content;
    /**
     * Separate from ContentBean's own msg field; setting one never changes the other.
     */
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Implements Serializable while the outer class does not, so ObjectOutputStream accepts a
     * ContentBean but throws NotSerializableException for a UserInfoBean. No serialVersionUID is
     * declared, so adding, removing or retyping fields changes the computed id and stops older
     * serialized copies from being read back.
     */
    public static class ContentBean implements Serializable {
        private String anchor_tip;

        public String getAnchor_tip() {
            return anchor_tip;
        }

        public void setAnchor_tip(String anchor_tip) {
            this.anchor_tip = anchor_tip;
        }

        public String getUser_tip() {
            return user_tip;
        }

        public void setUser_tip(String user_tip) {
            this.user_tip = user_tip;
        }

        /**
         * Declared after its accessors; field order has no effect here because no field has an
         * initializer.
         */
        private String user_tip;

        /**
         * chat_room_id, domain_name, gift_url, landpage and share_pic are Strings stored as given;
         * nothing here checks their format.
         */
        private String chat_room_id;
        private String domain_name;
        /**
         * gift_groups is kept as one raw string; nothing here parses or splits it.
         */
        private String gift_groups;
        private String gift_url;
        private String landpage;
        private String msg;
        /**
         * new_user, needCode and prohibit are plain ints with no named constants here, so each
         * defaults to 0 and any int value is stored as given.
         */
        private int new_user;
        private int needCode;
        private int prohibit;
        private int reward_diamonds;
        private String share_pic;
        /**
         * Written out along with ContentBean, which works only because UserBean also implements
         * Serializable; a non-serializable field type here would make writing a ContentBean throw
         * NotSerializableException.
         */
        private UserBean user;
        /**
         * Independent of UserBean's valid_time; the two can differ, and neither setter updates the
         * other.
         */
        private String valid_time;

        public String getDomain_name() {
            return domain_name;
        }

        public void setDomain_name(String domain_name) {
            this.domain_name = domain_name;
        }

        public String getLandpage() {
            return landpage;
        }

        public void setLandpage(String landpage) {
            this.landpage = landpage;
        }

        public String getGift_url() {
            return gift_url;
        }

        public void setGift_url(String gift_url) {
            this.gift_url = gift_url;
        }

        public String getGift_groups() {
            return gift_groups;
        }

        public void setGift_groups(String gift_groups) {
            this.gift_groups = gift_groups;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getProhibit() {
            return prohibit;
        }

        public void setProhibit(int prohibit) {
            this.prohibit = prohibit;
        }

        public String getShare_pic() {
            return share_pic;
        }

        public void setShare_pic(String share_pic) {
            this.share_pic = share_pic;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getValid_time() {
            return valid_time;
        }

        public void setValid_time(String valid_time) {
            this.valid_time = valid_time;
        }

        public int getNeedCode() {
            return needCode;
        }

        public void setNeedCode(int needCode) {
            this.needCode = needCode;
        }

        public String getChat_room_id() {
            return chat_room_id;
        }

        public void setChat_room_id(String chat_room_id) {
            this.chat_room_id = chat_room_id;
        }

        public int getReward_diamonds() {
            return reward_diamonds;
        }

        public void setReward_diamonds(int reward_diamonds) {
            this.reward_diamonds = reward_diamonds;
        }

        public int getNew_user() {
            return new_user;
        }

        public void setNew_user(int new_user) {
            this.new_user = new_user;
        }

        /**
         * Implements Serializable for the same reason as ContentBean and likewise declares no
         * serialVersionUID, so its stored form changes whenever its fields do.
         */
        public static class UserBean implements Serializable {

            /**
             * ai, si and yi are plain ints with a getter and setter each and no other use in this
             * class.
             */
            private int ai;
            private String anchor_class;

            public int getHide_online() {
                return hide_online;
            }

            public void setHide_online(int hide_online) {
                this.hide_online = hide_online;
            }

            public int getHide_rank() {
                return hide_rank;
            }

            public void setHide_rank(int hide_rank) {
                this.hide_rank = hide_rank;
            }

            public int getHide_gift() {
                return hide_gift;
            }

            public void setHide_gift(int hide_gift) {
                this.hide_gift = hide_gift;
            }

            /**
             * hide_online, hide_rank, hide_gift and secret are ints rather than booleans, so a
             * check needs an explicit comparison, and an unset value reads 0.
             */
            private int hide_online;
            private int hide_rank;
            private int hide_gift;
            private int secret;

            public int getSecret() {
                return secret;
            }

            public void setSecret(int secret) {
                this.secret = secret;
            }

            public String getUmtoken() {
                return umtoken;
            }

            public void setUmtoken(String umtoken) {
                this.umtoken = umtoken;
            }

            /**
             * umtoken, token and yx_token are plain Strings and none is transient, so Java
             * serialization of a UserBean writes them out with the rest of the object.
             */
            private String umtoken;
            /**
             * answer_rate is a double defaulting to 0.0, while most numeric fields here are ints.
             */
            private double answer_rate;
            /**
             * audio_per_pay, sms_per_pay and video_per_pay are separate ints; nothing here relates
             * them to balance or to each other.
             */
            private int audio_per_pay;
            /**
             * balance is an int, so it holds whole units only, up to 2,147,483,647.
             */
            private int balance;
            /**
             * age is a String while height and weight are ints; birthday and age are stored
             * independently, so nothing keeps them consistent.
             */
            private String age;
            private String birthday;
            private String constellation;
            private String city;
            /**
             * city_code is kept apart from city, so updating one leaves the other unchanged.
             */
            private String city_code;
            private int gender;
            private int height;
            private int weight;
            /**
             * gzt_num and gzw_num are plain ints with accessors and no logic here.
             */
            private int gzt_num;
            private int gzw_num;
            /**
             * hasSaveQR and hide_site are ints like the other hide_ fields and default to 0.
             */
            private int hasSaveQR;
            private int hide_site;
            /**
             * invalid and invited are Strings, not booleans, so they need a string comparison;
             * invite_code between them is a separate String.
             */
            private String invalid;
            private String invite_code;
            private String invited;
            private int is_anchor;
            /**
             * has_task is an int whose getter and setter sit further down, beside the is_anchor
             * accessors.
             */
            private int has_task;

            /**
             * These accessors come before the is_bind_mobile field they use; Java does not require
             * a field to be declared before methods that read it.
             */
            public String getIs_bind_mobile() {
                return is_bind_mobile;
            }

            public void setIs_bind_mobile(String is_bind_mobile) {
                this.is_bind_mobile = is_bind_mobile;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            /**
             * A String, unlike the int is_anchor, is_busy and is_tourist fields, so it needs a
             * string comparison.
             */
            private String is_bind_mobile;
            /**
             * tags is one string; nothing here splits it into a list.
             */
            private String tags;
            /**
             * friend_num is an int counter with no bound check, so a negative value is stored as
             * given.
             */
            private int friend_num;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            private String token;

            public int getFriend_num() {
                return friend_num;
            }

            public void setFriend_num(int friend_num) {
                this.friend_num = friend_num;
            }

            public String getAnchor_class() {
                return anchor_class;
            }

            public void setAnchor_class(String anchor_class) {
                this.anchor_class = anchor_class;
            }

            public int getHide_site() {
                return hide_site;
            }

            public void setHide_site(int hide_site) {
                this.hide_site = hide_site;
            }

            public int getHas_task() {
                return has_task;
            }

            public void setHas_task(int has_task) {
                this.has_task = has_task;
            }

            public int getIs_anchor() {
                return is_anchor;
            }

            public void setIs_anchor(int is_anchor) {
                this.is_anchor = is_anchor;
            }

            /**
             * is_busy and is_tourist are ints like is_anchor and default to 0 when unset.
             */
            private int is_busy;
            private int is_tourist;
            /**
             * lat and lng are doubles, so an unset position reads 0.0, 0.0 and cannot be told
             * apart from a real coordinate at that point.
             */
            private double lat;
            /**
             * level and next_level are ints with separate name strings; nothing here derives
             * next_level from level or keeps the names in step.
             */
            private int level;
            private String level_name;
            private double lng;
            private int next_level;
            private String next_level_name;
            private String nickname;
            private String portrait;
            /**
             * proportion is a double, and no range such as 0 to 1 is enforced here.
             */
            private double proportion;
            private int shared_number;
            private int si;
            private String signature;
            private int sms_per_pay;
            /**
             * uid is an int here, matching the int uid in LiveRoomListBean.InfosBean and
             * OnLineBean.Bean, while yx_accid below is a String, as in InfosBean.
             */
            private int uid;
            private String valid_time;
            private int video_per_pay;
            /**
             * vip is a String, unlike the boolean isvip in LiveRoomListBean.InfosBean, so a check
             * needs a string comparison; vip_time is stored separately.
             */
            private String vip;
            private String vip_time;
            private int yi;
            private String yx_accid;
            private String yx_token;

            public String getConstellation() {
                return constellation;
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

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public int getAi() {
                return ai;
            }

            public void setAi(int ai) {
                this.ai = ai;
            }

            public double getAnswer_rate() {
                return answer_rate;
            }

            public void setAnswer_rate(double answer_rate) {
                this.answer_rate = answer_rate;
            }

            /**
             * Returns audio_per_pay as stored; nothing here scales or combines it.
             */
            public int getAudio_per_pay() {
                return audio_per_pay;
            }

            public void setAudio_per_pay(int audio_per_pay) {
                this.audio_per_pay = audio_per_pay;
            }

            public int getBalance() {
                return balance;
            }

            public void setBalance(int balance) {
                this.balance = balance;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCity_code() {
                return city_code;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getGzt_num() {
                return gzt_num;
            }

            public void setGzt_num(int gzt_num) {
                this.gzt_num = gzt_num;
            }

            public int getGzw_num() {
                return gzw_num;
            }

            public void setGzw_num(int gzw_num) {
                this.gzw_num = gzw_num;
            }

            public int getHasSaveQR() {
                return hasSaveQR;
            }

            public void setHasSaveQR(int hasSaveQR) {
                this.hasSaveQR = hasSaveQR;
            }

            public String getInvalid() {
                return invalid;
            }

            public void setInvalid(String invalid) {
                this.invalid = invalid;
            }

            public String getInvite_code() {
                return invite_code;
            }

            public void setInvite_code(String invite_code) {
                this.invite_code = invite_code;
            }

            public String getInvited() {
                return invited;
            }

            public void setInvited(String invited) {
                this.invited = invited;
            }

            /**
             * Returns is_busy as stored, which is 0 when it was never set.
             */
            public int getIs_busy() {
                return is_busy;
            }

            public void setIs_busy(int is_busy) {
                this.is_busy = is_busy;
            }

            public int getIs_tourist() {
                return is_tourist;
            }

            public void setIs_tourist(int is_tourist) {
                this.is_tourist = is_tourist;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public int getNext_level() {
                return next_level;
            }

            public void setNext_level(int next_level) {
                this.next_level = next_level;
            }

            public String getNext_level_name() {
                return next_level_name;
            }

            public void setNext_level_name(String next_level_name) {
                this.next_level_name = next_level_name;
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

            /**
             * Returns proportion unchanged, with no rounding or scaling.
             */
            public double getProportion() {
                return proportion;
            }

            public void setProportion(double proportion) {
                this.proportion = proportion;
            }

            public int getShared_number() {
                return shared_number;
            }

            public void setShared_number(int shared_number) {
                this.shared_number = shared_number;
            }

            public int getSi() {
                return si;
            }

            public void setSi(int si) {
                this.si = si;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public int getSms_per_pay() {
                return sms_per_pay;
            }

            public void setSms_per_pay(int sms_per_pay) {
                this.sms_per_pay = sms_per_pay;
            }


            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            /**
             * Reads UserBean's own valid_time, not ContentBean's valid_time.
             */
            public String getValid_time() {
                return valid_time;
            }

            public void setValid_time(String valid_time) {
                this.valid_time = valid_time;
            }

            public int getVideo_per_pay() {
                return video_per_pay;
            }

            public void setVideo_per_pay(int video_per_pay) {
                this.video_per_pay = video_per_pay;
            }

            /**
             * Returns the raw vip string, which is null when unset.
             */
            public String getVip() {
                return vip;
            }

            public void setVip(String vip) {
                this.vip = vip;
            }

            public String getVip_time() {
                return vip_time;
            }

            public void setVip_time(String vip_time) {
                this.vip_time = vip_time;
            }

            /**
             * Plain accessor for yi, like those for ai and si.
             */
            public int getYi() {
                return yi;
            }

            public void setYi(int yi) {
                this.yi = yi;
            }

            public String getYx_accid() {
                return yx_accid;
            }

            public void setYx_accid(String yx_accid) {
                this.yx_accid = yx_accid;
            }

            /**
             * Returns yx_token as stored; it pairs with yx_accid only by name, since nothing here
             * checks the two together.
             */
            public String getYx_token() {
                return yx_token;
            }

            public void setYx_token(String yx_token) {
                this.yx_token = yx_token;
            }
        }
    }
}
