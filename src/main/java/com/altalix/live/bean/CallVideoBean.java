/*
 * Models a response made of a string code, a message and a nested ContentBean, matching the sample
 * in the field comment. ContentBean holds is_busy and prohibit together with their other_
 * counterparts, plus other_balance, rebate and video_per_pay. All accessors are plain reads and
 * writes with no derived values.
 */
package com.altalix.live.bean;

public class CallVideoBean {


    /**
     * code : 0
     * content : {"is_busy":0,"msg":"","prohibit":0}
     * msg :
     */

    private String code;
    /**
     * Null until set, so callers must check it before reading the nested fields.
     */
    private ContentBean content;
    private String msg;

    /**
     * Kept as a String even though the sample shows a number, so comparisons must use string
     * values.
     */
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

    public static class ContentBean {

        /**
         * is_busy : 0
         * msg :
         * prohibit : 0
         */

        private int is_busy;
        private String msg;
        /**
         * The explicit 0 matches the int default, and the field stays 0 unless set.
         */
        private int other_balance = 0;

        public int getOther_balance() {
            return other_balance;
        }

        public void setOther_balance(int other_balance) {
            this.other_balance = other_balance;
        }


        private int other_is_busy;

        public int getOther_is_busy() {
            return other_is_busy;
        }

        public void setOther_is_busy(int other_is_busy) {
            this.other_is_busy = other_is_busy;
        }

        private int other_prohibit;

        public int getOther_prohibit() {
            return other_prohibit;
        }

        public void setOther_prohibit(int other_prohibit) {
            this.other_prohibit = other_prohibit;
        }

        /**
         * The only double in ContentBean; it defaults to 0.0.
         */
        private double rebate;

        public double getRebate() {
            return rebate;
        }

        public void setRebate(double rebate) {
            this.rebate = rebate;
        }

        /**
         * An int here, while AskChatInfoBean keeps video_per_pay as a String.
         */
        private int video_per_pay;

        public int getVideo_per_pay() {
            return video_per_pay;
        }

        public void setVideo_per_pay(int video_per_pay) {
            this.video_per_pay = video_per_pay;
        }

        public int getIs_busy() {
            return is_busy;
        }

        public void setIs_busy(int is_busy) {
            this.is_busy = is_busy;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        private int prohibit;

        public int getProhibit() {
            return prohibit;
        }

        public void setProhibit(int prohibit) {
            this.prohibit = prohibit;
        }
    }
}
