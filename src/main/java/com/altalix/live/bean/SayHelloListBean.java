/*
 * Holds a code, a message and a content record listing users, each with uid, yx_accid, nickname,
 * portrait, level, is_vip, is_busy and a local checked flag. Only checked can change, through
 * setChecked. level is a string here, while is_vip and is_busy are ints.
 */
package com.altalix.live.bean;

import java.util.List;

public class SayHelloListBean {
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

        public static class DataBean {
            private int uid;
            private String yx_accid;
            private String nickname;
            private String portrait;
            private String level;
            private int is_vip;
            private int is_busy;
            /**
             * checked starts false for each entry. Because getData returns the held list, toggling
             * an entry is seen by every reader of that list, and several entries can be checked at
             * once.
             */
            private boolean checked;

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

            public String getLevel() {
                return level;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public int getIs_busy() {
                return is_busy;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
