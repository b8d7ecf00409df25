// Stand-in for the NetEase IM SDK, written for this project: a member of a chat room as
// it was when read: its account and extension fields, and whether it is muted (the app marks
// its own cached copies).
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

public class ChatRoomMember {
    private final String account;
    private final Map<String, Object> extension;
    private boolean muted;
    private boolean tempMuted;

    public ChatRoomMember(String account, Map<String, Object> extension) {
        this.account = account;
        this.extension = extension;
    }

    public String getAccount() {
        return account;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isTempMuted() {
        return tempMuted;
    }

    public void setTempMuted(boolean tempMuted) {
        this.tempMuted = tempMuted;
    }
}
