/*
 * Holds a code and a content record with share income and share count as ints, plus a list of
 * explanation entries, each with an index, title and content text. There is no message field, and
 * every value is read-only.
 */
package com.altalix.live.bean;

import java.util.List;

public class ShareCenterBean {
    private String code;
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private int shareIncomes;
        private int shareNum;
        private List<ShareExplainBean> shareExplain;

        public int getShareIncomes() {
            return shareIncomes;
        }

        public int getShareNum() {
            return shareNum;
        }

        public List<ShareExplainBean> getShareExplain() {
            return shareExplain;
        }

        public static class ShareExplainBean {
            /**
             * index is stored as given and list order does not follow it, so a caller that needs
             * entries ordered by index must sort them itself.
             */
            private int index;
            private String title;
            private String content;

            public int getIndex() {
                return index;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
