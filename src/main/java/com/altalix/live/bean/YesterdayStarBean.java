/*
 * Response holder with a code string and content that lists stars, each with an int uid and a
 * portrait string. It has getters only, so the fields are never filled through setters.
 */
package com.altalix.live.bean;

import java.util.List;

public class YesterdayStarBean {
    private String code;
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<StarsBean> stars;

        /**
         * Returns the held list itself, or null if the field was never set.
         */
        public List<StarsBean> getStars() {
            return stars;
        }

        public static class StarsBean {
            private int uid;
            private String portrait;

            public int getUid() {
                return uid;
            }

            public String getPortrait() {
                return portrait;
            }
        }
    }
}
