// Stand-in for the NetEase IM SDK, written for this project: chat rooms. A room is there
// once an account enters it; each entry is told to everyone in the room (ChatRoomMemberIn). A
// message sent by a member reaches the observers of the room's other members (a custom
// attachment as its JSON read back by the registered MsgAttachmentParser). Each room has a queue
// of keys and values; every change to it is told to the members (ChatRoomQueueChange). Members
// keep their extension fields (updateMyRoomRole), which their messages carry. No call of the
// first commit leaves a room, so a member stays until the process ends.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomService {
    private static final Map<String, Room> ROOMS = new HashMap<>();

    private static final class Room {
        /** The members by account, with their extension fields (null until they set some). */
        final Map<String, Map<String, Object>> members = new LinkedHashMap<>();
        final LinkedHashMap<String, String> queue = new LinkedHashMap<>();
    }

    public InvocationFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        String me = Cloud.account();
        if (me == null) {
            return Cloud.failure(Cloud.ERR_NOT_LOGGED_IN);
        }
        String roomId = data.getRoomId();
        if (roomId == null || roomId.isEmpty()) {
            return Cloud.failure(Cloud.ERR_PARAMETER);
        }
        Room room = ROOMS.get(roomId);
        if (room == null) {
            room = new Room();
            ROOMS.put(roomId, room);
        }
        if (!room.members.containsKey(me)) {
            room.members.put(me, null);
        }
        tellRoom(roomId, room, me, NotificationType.ChatRoomMemberIn);
        return Cloud.success(new EnterChatRoomResultData(roomId));
    }

    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        String me = Cloud.account();
        Room room = ROOMS.get(message.getSessionId());
        if (me == null || room == null || !room.members.containsKey(me)) {
            message.setStatus(MsgStatusEnum.fail);
            return Cloud.failure(me == null ? Cloud.ERR_NOT_LOGGED_IN : Cloud.ERR_NOT_FOUND);
        }
        message.setStatus(MsgStatusEnum.success);
        for (String account : room.members.keySet()) {
            if (!account.equals(me)) {
                ChatRoomMessage copy = new ChatRoomMessage(message.getSessionId(), me, message.getMsgType(),
                        message.getContent(), MsgService.received(message.getAttachment()), message.getTime(),
                        room.members.get(me));
                copy.setStatus(MsgStatusEnum.success);
                deliver(account, copy);
            }
        }
        return Cloud.success(null);
    }

    public InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
        List<Entry<String, String>> entries = new ArrayList<>();
        Room room = ROOMS.get(roomId);
        if (room != null) {
            for (Map.Entry<String, String> e : room.queue.entrySet()) {
                entries.add(new Entry<>(e.getKey(), e.getValue()));
            }
        }
        return Cloud.success(entries);
    }

    /** Takes the entry of the key (the first one when the key is empty) out of the queue. */
    public InvocationFuture<Entry<String, String>> pollQueue(String roomId, String key) {
        Room room = ROOMS.get(roomId);
        if (room != null && (key == null || key.isEmpty()) && !room.queue.isEmpty()) {
            key = room.queue.keySet().iterator().next();
        }
        if (room == null || !room.queue.containsKey(key)) {
            return Cloud.failure(Cloud.ERR_NOT_FOUND);
        }
        Entry<String, String> entry = new Entry<>(key, room.queue.remove(key));
        tellRoom(roomId, room, Cloud.account(), NotificationType.ChatRoomQueueChange);
        return Cloud.success(entry);
    }

    /**
     * Adds or replaces the entry of the key. A transient entry would go when the member who made it
     * leaves the room; no call of the first commit leaves one.
     */
    public InvocationFuture<Void> updateQueueEx(String roomId, String key, String value, boolean isTransient) {
        Room room = ROOMS.get(roomId);
        if (room == null || key == null) {
            return Cloud.failure(room == null ? Cloud.ERR_NOT_FOUND : Cloud.ERR_PARAMETER);
        }
        room.queue.put(key, value);
        tellRoom(roomId, room, Cloud.account(), NotificationType.ChatRoomQueueChange);
        return Cloud.success(null);
    }

    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        List<ChatRoomMember> found = new ArrayList<>();
        Room room = ROOMS.get(roomId);
        for (String account : accounts) {
            if (room != null && room.members.containsKey(account)) {
                found.add(new ChatRoomMember(account, room.members.get(account)));
            }
        }
        return Cloud.success(found);
    }

    /** Sets the current account's extension in the room (told to no one: nothing reads that notice). */
    public InvocationFuture<Void> updateMyRoomRole(String roomId, ChatRoomMemberUpdate update, boolean needNotify,
                                                   Map<String, Object> notifyExtension) {
        String me = Cloud.account();
        Room room = ROOMS.get(roomId);
        if (me == null || room == null || !room.members.containsKey(me)) {
            return Cloud.failure(me == null ? Cloud.ERR_NOT_LOGGED_IN : Cloud.ERR_NOT_FOUND);
        }
        if (update.getExtension() != null) {
            room.members.put(me, new HashMap<>(update.getExtension()));
        }
        return Cloud.success(null);
    }

    /** The extension of the account in the room, or null. */
    static Map<String, Object> extensionOf(String roomId, String account) {
        Room room = ROOMS.get(roomId);
        return room == null ? null : room.members.get(account);
    }

    /** Tells every member of the room what the operator did. */
    private static void tellRoom(String roomId, Room room, String operator, NotificationType type) {
        for (String account : room.members.keySet()) {
            ArrayList<String> targets = new ArrayList<>();
            if (type == NotificationType.ChatRoomMemberIn) {
                targets.add(operator);
            }
            ChatRoomMessage notice = new ChatRoomMessage(roomId, operator, MsgTypeEnum.notification, null,
                    new ChatRoomNotificationAttachment(type, targets, new ArrayList<>(targets)),
                    System.currentTimeMillis(), room.members.get(operator));
            notice.setStatus(MsgStatusEnum.success);
            deliver(account, notice);
        }
    }

    private static void deliver(String account, ChatRoomMessage message) {
        List<ChatRoomMessage> event = new ArrayList<>();
        event.add(message);
        ChatRoomServiceObserver.RECEIVE.send(account, event);
    }
}
