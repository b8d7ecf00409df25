/*
 * Keeps a process-wide static map from a string key to ChatRoomMember, filled by setChatRoomInfoS
 * and emptied by clearChatRoomInfo. The lookup returns null, and the two mute setters do nothing,
 * when the key is empty, the map is absent or empty, or the key has no entry.
 */
package com.altalix.live.ui.activity.avlive.util;

import com.blankj.utilcode.util.ObjectUtils;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.HashMap;

public class ChatRoomCacheClass {

    /**
     * Created on the first put with an initial capacity of 500; null until then.
     */
    private static HashMap<String, ChatRoomMember> mChatRoomInfoS;

    public static ChatRoomMember byAccIdToChatRoomMember(String str) {

        if (ObjectUtils.isEmpty(str)) {
            return null;
        }

        if (ObjectUtils.isEmpty(mChatRoomInfoS)) {
            return null;
        }
        return mChatRoomInfoS.get(str);
    }

    public static void byAccIdToChatRoomMemberMuted(String str, boolean muted) {

        if (ObjectUtils.isEmpty(str)) {
            return;
        }

        if (ObjectUtils.isEmpty(mChatRoomInfoS)) {
            return;
        }
        ChatRoomMember chatRoomMember = mChatRoomInfoS.get(str);
        if (chatRoomMember == null) {
            return;
        }
        // Changes the cached object in place, so every holder of this reference sees the new flag.
        chatRoomMember.setMuted(muted);
    }

    public static void byAccIdToChatRoomMemberMutedTemp(String str, boolean muted) {

        if (ObjectUtils.isEmpty(str)) {
            return;
        }

        if (ObjectUtils.isEmpty(mChatRoomInfoS)) {
            return;
        }
        ChatRoomMember chatRoomMember = mChatRoomInfoS.get(str);
        if (chatRoomMember == null) {
            return;
        }
        chatRoomMember.setTempMuted(muted);
    }

    public static void setChatRoomInfoS(String key, ChatRoomMember roomMember) {
        if (mChatRoomInfoS == null) {
            mChatRoomInfoS = new HashMap<>(500);
        }
        // A put with an existing key replaces the earlier member.
        mChatRoomInfoS.put(key, roomMember);
    }

    public static void clearChatRoomInfo() {

        // Empties the map but keeps it, so later puts reuse it.
        if (ObjectUtils.isNotEmpty(mChatRoomInfoS)) {
            mChatRoomInfoS.clear();
        }
    }


}
