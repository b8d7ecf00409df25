/*
 * Response holder for badges: code and msg with a content of the same type, whose data holds the
 * BadgeBean list; getContent() can return null, so check it before calling getData().
 */
package com.altalix.live.bean;

import com.jaltenix.live.bean.BadgeBean;
import java.util.List;

/**
 * content 与本类同形（其 data 为勋章列表）：回调里 getContent() 既当 BadgeListBean 用，又取其 getData()。
 */
public class BadgeListBean {
    private String code;
    private String msg;
    private BadgeListBean content;
    private List<BadgeBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public BadgeListBean getContent() {
        return content;
    }

    public List<BadgeBean> getData() {
        return data;
    }
}
