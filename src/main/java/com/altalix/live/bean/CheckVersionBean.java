/*
 * Response holder for version data: content wraps one DataBean with id, title, content, version,
 * url and an int if_force, each with a setter.
 */
package com.altalix.live.bean;

public class CheckVersionBean {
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
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String title;
            private String content;
            /**
             * version is a string, so ordering versions needs parsing by the caller; plain string
             * comparison would put 1.10 before 1.9.
             */
            private String version;
            private String url;
            /**
             * An int that reads 0 when absent, so a missing value looks the same as an explicit 0.
             */
            private int if_force;

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getIf_force() {
                return if_force;
            }

            public void setIf_force(int if_force) {
                this.if_force = if_force;
            }
        }
    }
}
