/*
 * Gson-mapped list of entries in which the top-level array and three entry fields each accept two
 * JSON key names, so one class reads two payload shapes. InfosBean holds one entry's display data,
 * and the outer class only wraps the list.
 */
package com.altalix.live.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveRoomListBean {

    /**
     * Gson reads the array from either infos or users and writes it back as infos; with neither
     * key present the list stays null, and an empty array gives an empty list.
     */
    @SerializedName(value = "infos", alternate = {"users"})
    private List<InfosBean> infos;

    public List<InfosBean> getInfos() {
        return infos;
    }

    public void setInfos(List<InfosBean> infos) {
        this.infos = infos;
    }

    public static class InfosBean {
        private String city;
        /**
         * Read from name or nickname, and picUrl below from picUrl or portrait; if one payload
         * carries both keys, Gson keeps whichever value it parses last.
         */
        @SerializedName(value = "name", alternate = {"nickname"})
        private String name;
        /**
         * A String rather than an int, so the count must be parsed before any arithmetic.
         */
        private String onlineusercount;
        @SerializedName(value = "picUrl", alternate = {"portrait"})
        private String picUrl;
        private int uid;
        private String yx_accid;
        private int level;//用户等级
        private boolean isvip;//是否是vip用户
        private int status;//直播间状态

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOnlineusercount() {
            return onlineusercount;
        }

        public void setOnlineusercount(String onlineusercount) {
            this.onlineusercount = onlineusercount;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getYx_accid() {
            return yx_accid;
        }

        public void setYx_accid(String yx_accid) {
            this.yx_accid = yx_accid;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public boolean isIsvip() {
            return isvip;
        }

        public void setIsvip(boolean isvip) {
            this.isvip = isvip;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
