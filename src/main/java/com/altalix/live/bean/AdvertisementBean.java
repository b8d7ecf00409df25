package com.altalix.live.bean;

import java.io.Serializable;
import java.util.List;

public class AdvertisementBean {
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
        private String domain_name;
        private List<DataBean> data;

        public String getDomain_name() {
            return domain_name;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {
        }
    }
}
