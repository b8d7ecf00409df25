/*
 * Holds a code, a message and a content record listing users with profile values and a relation
 * string. Every user value is read-only except relation, which setRelation can overwrite; since
 * getUsers returns the held list itself, such a change is seen by anyone reading that list. age is
 * kept as a string, gender as an int.
 */
package com.altalix.live.bean;

import java.util.List;

public class RelationListBean {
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
            /**
             * uid is an int id and yx_accid a separate string id; both are kept side by side.
             */
            private int uid;
            private String yx_accid;
            private String nickname;
            private String portrait;
            private String signature;
            private int gender;
            private String age;
            private String vip;
            private int is_busy;
            private int hide_online;
            /**
             * relation is a plain string, not an enum, so setRelation stores any value it is
             * given, including null, without checks.
             */
            private String relation;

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

            public int getGender() {
                return gender;
            }

            public String getAge() {
                return age;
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

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }
        }
    }
}
