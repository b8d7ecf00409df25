// Stand-in for the NetEase IM SDK, written for this project: the change a member makes to
// its own entry in a room (ChatRoomService.updateMyRoomRole): its extension fields.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

public class ChatRoomMemberUpdate {
    private Map<String, Object> extension;

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
