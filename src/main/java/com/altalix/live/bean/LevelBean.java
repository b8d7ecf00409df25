/*
 * Response envelope whose content gives three ints: level, experience and distance_experience.
 */
package com.altalix.live.bean;

public class LevelBean {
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
        private int level;
        private int experience;
        /**
         * Stored as its own field, not computed here from level or experience, so it holds
         * whatever was written, or 0 if nothing was.
         */
        private int distance_experience;

        public int getLevel() {
            return level;
        }

        public int getExperience() {
            return experience;
        }

        public int getDistance_experience() {
            return distance_experience;
        }
    }
}
