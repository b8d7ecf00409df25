/*
 * Response holder whose content carries only group_chat_id, a string; content is Serializable so
 * it can go through Java serialization while the outer response cannot.
 */
package com.altalix.live.bean;

import java.io.Serializable;

public class AskForChatBean {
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

    public static class ContentBean implements Serializable {
        private String group_chat_id;

        public String getGroup_chat_id() {
            return group_chat_id;
        }
    }
}
