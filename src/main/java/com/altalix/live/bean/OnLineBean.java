/*
 * Wraps a list of Bean entries, each pairing an int uid with an
 * OnLineTaskList.ContentBean.DataBean.
 */
package com.altalix.live.bean;

import java.util.ArrayList;

public class OnLineBean {
    //存储在线的uid 和 与之对应的实体类
    private ArrayList<Bean> beans;

    public OnLineBean() {

    }

    /**
     * Keeps the caller's list reference, so later changes to that list show here; the no-arg
     * constructor leaves beans null.
     */
    public OnLineBean(ArrayList<Bean> beans) {
        this.beans = beans;
    }

    public ArrayList<Bean> getBeans() {
        return beans;
    }

    public void setBeans(ArrayList<Bean> beans) {
        this.beans = beans;
    }

    public static class Bean {
        private int uid;

        public Bean() {

        }

        /**
         * Nothing links uid to the DataBean's contents or stops two entries from sharing a uid, so
         * a lookup by uid must scan the list.
         */
        public Bean(int uid, OnLineTaskList.ContentBean.DataBean dataBean) {
            this.uid = uid;
            this.dataBean = dataBean;
        }

        private OnLineTaskList.ContentBean.DataBean dataBean;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public OnLineTaskList.ContentBean.DataBean getDataBean() {
            return dataBean;
        }

        public void setDataBean(OnLineTaskList.ContentBean.DataBean dataBean) {
            this.dataBean = dataBean;
        }
    }
}
