/*
 * Holds a response whose content wraps one BriefBean with a description and two URL-and-length
 * pairs, read through getters only. RecordInfoBean sits alongside as a separate mutable holder
 * with setters; no field of UserRecordBean refers to it, so its instances are created and filled
 * by callers.
 */
package com.altalix.live.bean;

public class UserRecordBean {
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
        private BriefBean brief;

        public BriefBean getBrief() {
            return brief;
        }

        public static class BriefBean {
            private String desc;
            private String pass_url;
            /**
             * Each length is an int paired with the URL above it; this class fixes no unit for it,
             * and an unpopulated length reads as 0.
             */
            private int pass_time_length;
            private String verify_url;
            private int verify_time_length;

            public String getDesc() {
                return desc;
            }

            public String getPass_url() {
                return pass_url;
            }

            public int getPass_time_length() {
                return pass_time_length;
            }

            public String getVerify_url() {
                return verify_url;
            }

            public int getVerify_time_length() {
                return verify_time_length;
            }
        }
    }

    /**
     * RecordInfoBean starts with state and time at 0 and path and desc null, and changes only
     * through its setters.
     */
    public static class RecordInfoBean {
        private int state;
        private String path;
        private int time;
        private String desc;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
