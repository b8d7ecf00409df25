package com.altalix.live.bean;

import java.util.List;

/**
 * Response holder whose content is a list of users; each user carries uid, profile strings, lat
 * and lng, int flags and two int video_per fields, and nickname and portrait are the only fields
 * that can be changed after filling.
 */
public class AnchorListBean {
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
        private List<UsersBean> users;

        public List<UsersBean> getUsers() {
            return users;
        }

        public static class UsersBean {
            private int uid;
            private String nickname;
            private String portrait;
            private String signature;
            /**
             * level and vip are strings, unlike the int flags below, so compare them as text or
             * parse them first.
             */
            private String level;
            private String vip;
            /**
             * Absent coordinates stay 0.0, the same value a real zero would give.
             */
            private double lat;
            private double lng;
            /**
             * These ints read 0 when the source lacks them; what other values mean is decided by
             * callers.
             */
            private int hide_online;
            private int is_anchor;
            private int is_busy;
            private String show_badge_url;
            private int video_per_pay;
            private int video_per_vpay;

            public int getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * Setters let code replace the nickname and portrait on the same object, so any list
             * holding it sees the change.
             */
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

            public String getLevel() {
                return level;
            }

            public String getVip() {
                return vip;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public int getHide_online() {
                return hide_online;
            }

            public int getIs_anchor() {
                return is_anchor;
            }

            public int getIs_busy() {
                return is_busy;
            }

            public String getShow_badge_url() {
                return show_badge_url;
            }

            public int getVideo_per_pay() {
                return video_per_pay;
            }

            public int getVideo_per_vpay() {
                return video_per_vpay;
            }
        }
    }
}
