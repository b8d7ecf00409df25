/*
 * Only getters exist, so code, msg, content and data stay null unless written by reflection; check
 * getContent() for null before calling getData() on it.
 */
package com.altalix.live.bean;

import java.util.List;

/**
 * content 与本类同形（其 data 为印象列表）：UserHomeModelImp 把 getContent() 当 UserImpressionBean 用，再取其 getData()。
 */
public class UserImpressionBean {
    private String code;
    private String msg;
    private UserImpressionBean content;
    private List<ContentBean.DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserImpressionBean getContent() {
        return content;
    }

    public List<ContentBean.DataBean> getData() {
        return data;
    }

    public static class ContentBean {

        public static class DataBean {
        }
    }
}
