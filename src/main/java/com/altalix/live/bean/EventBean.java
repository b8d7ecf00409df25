/*
 * Holds a response envelope of code, msg and content, where content carries an alert record and an
 * update record. No constructor or setter here writes a field, so each value keeps its Java
 * default (null or 0) until something sets the private fields directly, as a reflective JSON
 * mapper does.
 */
package com.altalix.live.bean;

public class EventBean {
    private String code;
    private String msg;
    private ContentBean content;

    /**
     * code is a String, so compare it with equals rather than ==.
     */
    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * Static nested, so it can be created without an EventBean instance; alert and update are
     * independent, and either stays null if never written.
     */
    public static class ContentBean {
        private AlertBean alert;
        private UpdateBean update;

        public AlertBean getAlert() {
            return alert;
        }

        public UpdateBean getUpdate() {
            return update;
        }

        public static class AlertBean {
            private int type;
            private String title;
            private String content;
            private String btn;
            private String time;

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getBtn() {
                return btn;
            }

            public String getTime() {
                return time;
            }
        }

        public static class UpdateBean {
            private int id;
            private String title;
            private String content;
            private String version;
            private String url;
            /**
             * if_force is an int, not a boolean, so test it against a number; an unwritten value
             * reads 0.
             */
            private int if_force;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getVersion() {
                return version;
            }

            public String getUrl() {
                return url;
            }

            public int getIf_force() {
                return if_force;
            }
        }
    }
}
