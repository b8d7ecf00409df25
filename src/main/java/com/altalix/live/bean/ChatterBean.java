/*
 * Response holder whose content carries one double, rebate, which reads 0.0 when the source lacks
 * it.
 */
package com.altalix.live.bean;

public class ChatterBean {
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
        private double rebate;

        public double getRebate() {
            return rebate;
        }
    }
}
