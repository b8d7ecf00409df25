/*
 * Generic response holder: code and msg strings plus a content of whatever type T the caller
 * declares.
 */
package com.altalix.live.bean.BaseBean;

public class BaseBean<T> {
    private String code;
    private String msg;
    private T content;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }
}
