package com.altalix.live.bean;

import java.io.Serializable;
import java.util.List;

public class BannerBean {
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
        private List<BannersBean> banners;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public static class BannersBean implements Serializable {
            private String ad_title;
            private String ad_type;
            private String ad_pic1;
            private String ad_jump_entry;

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getAd_type() {
                return ad_type;
            }

            public void setAd_type(String ad_type) {
                this.ad_type = ad_type;
            }

            public String getAd_pic1() {
                return ad_pic1;
            }

            public String getAd_jump_entry() {
                return ad_jump_entry;
            }

            public void setAd_jump_entry(String ad_jump_entry) {
                this.ad_jump_entry = ad_jump_entry;
            }
        }
    }
}
