/*
 * Holds a code, a message and a content record listing ranked users. Each user carries read-only
 * values (uid, nickname, portrait, level, a vip string, the is_busy and hide_online ints, and
 * rank_num) plus a local show flag that only setShow changes. getUsers returns the held list
 * itself, not a copy, so changes made through it affect this object.
 */
package com.altalix.live.bean;

import java.util.List;

public class RankListBean {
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
            private int level;
            private String vip;
            private int is_busy;
            private int hide_online;
            private int rank_num;
            /**
             * show starts false and is the only field in UsersBean with a setter, so it can mark a
             * row in memory without touching the other values.
             */
            private boolean show;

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

            public int getIs_busy() {
                return is_busy;
            }

            public int getHide_online() {
                return hide_online;
            }

            public int getRank_num() {
                return rank_num;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }
        }
    }
}
