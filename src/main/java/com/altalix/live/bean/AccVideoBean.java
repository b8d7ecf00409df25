/*
 * Response holder with a code and content carrying the m3u8 and pic strings; with no setters or
 * constructor, only reflection, such as a JSON parser, can fill the private fields.
 */
package com.altalix.live.bean;

public class AccVideoBean {
    private String code;
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String m3u8;
        private String pic;

        public String getM3u8() {
            return m3u8;
        }

        public String getPic() {
            return pic;
        }
    }
}
