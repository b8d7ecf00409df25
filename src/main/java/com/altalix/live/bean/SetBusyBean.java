/*
 * Holds just a code and a message, both read-only, with no content.
 */
package com.altalix.live.bean;

public class SetBusyBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
