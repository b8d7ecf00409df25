// Stand-in for the NetEase IM SDK, written for this project: chat rooms. A room is there
// once an account enters it, and the first account to enter is its creator; each entry and exit
// is told to everyone in the room (ChatRoomMemberIn, ChatRoomMemberExit). A message sent by a
// member reaches the observers of the room's other members (a custom attachment as its JSON read
// back by the registered MsgAttachmentParser); a muted member's message is refused (13004). Each
// room has a queue of keys and values; every change to it is told to the members
// (ChatRoomQueueChange). Members keep the extension fields they enter with or set
// (updateMyRoomRole), which their messages carry. The creator may put a member out (the member
// gets a kick-out event, the room ChatRoomMemberKicked) and mute one, for good or for a time.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatRoomService {
    private static final int ERR_NO_PERMISSION = 403;
    /** The sender is muted in the room. */
    private static final int ERR_MUTED = 13004;
    private static final Map<String, Room> ROOMS = new HashMap<>();

    private static final class Room {
        /** The members by account, with their extension fields (null until they set some). */
        final Map<String, Map<String, Object>> members = new LinkedHashMap<>();
        final LinkedHashMap<String, String> queue = new LinkedHashMap<>();
        String creator;
        final Set<String> muted = new HashSet<>();
        /** Temporarily muted accounts, with the time (ms) their muting ends. */
        final Map<String, Long> tempMutedUntil = new HashMap<>();

        boolean isTempMuted(String account) {
            Long until = tempMutedUntil.get(account);
            return until != null && until > System.currentTimeMillis();
        }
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
        if (room.creator == null) {
            room.creator = me;
        }
        if (data.getExtension() != null) {
            room.members.put(me, new HashMap<>(data.getExtension()));
        } else if (!room.members.containsKey(me)) {
            room.members.put(me, null);
        }
        tellRoom(roomId, room, me, NotificationType.ChatRoomMemberIn, me);
        return Cloud.success(new EnterChatRoomResultData(roomId));
    }

    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        String me = Cloud.account();
        Room room = ROOMS.get(message.getSessionId());
        if (me == null || room == null || !room.members.containsKey(me)) {
            message.setStatus(MsgStatusEnum.fail);
            return Cloud.failure(me == null ? Cloud.ERR_NOT_LOGGED_IN : Cloud.ERR_NOT_FOUND);
        }
        if (room.muted.contains(me) || room.isTempMuted(me)) {
            message.setStatus(MsgStatusEnum.fail);
            return Cloud.failure(ERR_MUTED);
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
        tellRoom(roomId, room, Cloud.account(), NotificationType.ChatRoomQueueChange, null);
        return Cloud.success(entry);
    }

    /**
     * Adds or replaces the entry of the key. A transient entry would go when the member who made it
     * leaves the room; no call in the app leaves one.
     */
    public InvocationFuture<Void> updateQueueEx(String roomId, String key, String value, boolean isTransient) {
        Room room = ROOMS.get(roomId);
        if (room == null || key == null) {
            return Cloud.failure(room == null ? Cloud.ERR_NOT_FOUND : Cloud.ERR_PARAMETER);
        }
        room.queue.put(key, value);
        tellRoom(roomId, room, Cloud.account(), NotificationType.ChatRoomQueueChange, null);
        return Cloud.success(null);
    }

    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        List<ChatRoomMember> found = new ArrayList<>();
        Room room = ROOMS.get(roomId);
        for (String account : accounts) {
            if (room != null && room.members.containsKey(account)) {
                found.add(member(room, account));
            }
        }
        return Cloud.success(found);
    }

    /** Leaves the room; the others are told (ChatRoomMemberExit). */
    public void exitChatRoom(String roomId) {
        String me = Cloud.account();
        Room room = ROOMS.get(roomId);
        if (me == null || room == null || !room.members.containsKey(me)) {
            return;
        }
        room.members.remove(me);
        tellRoom(roomId, room, me, NotificationType.ChatRoomMemberExit, me);
    }

    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        Room room = ROOMS.get(roomId);
        if (room == null) {
            return Cloud.failure(Cloud.ERR_NOT_FOUND);
        }
        return Cloud.success(new ChatRoomInfo(roomId, room.creator, room.members.size()));
    }

    /** The members in the order they entered, at most limit. Every member here is a guest. */
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        List<ChatRoomMember> found = new ArrayList<>();
        Room room = ROOMS.get(roomId);
        if (room != null) {
            for (String account : room.members.keySet()) {
                if (found.size() >= limit) {
                    break;
                }
                found.add(member(room, account));
            }
        }
        return Cloud.success(found);
    }

    /** The creator puts a member out of the room. */
    public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
        Room room = ROOMS.get(roomId);
        int refused = refusedToCreator(room, account);
        if (refused != Cloud.OK) {
            return Cloud.failure(refused);
        }
        room.members.remove(account);
        tellRoom(roomId, room, Cloud.account(), NotificationType.ChatRoomMemberKicked, account);
        ChatRoomServiceObserver.KICK_OUT.send(account, new ChatRoomKickOutEvent(roomId, ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER));
        return Cloud.success(null);
    }

    /** The creator mutes a member for good (isAdd) or lifts it. */
    public InvocationFuture<ChatRoomMember> markChatRoomMutedList(boolean isAdd, MemberOption option) {
        Room room = ROOMS.get(option.getRoomId());
        int refused = refusedToCreator(room, option.getAccount());
        if (refused != Cloud.OK) {
            return Cloud.failure(refused);
        }
        if (isAdd) {
            room.muted.add(option.getAccount());
        } else {
            room.muted.remove(option.getAccount());
        }
        tellRoom(option.getRoomId(), room, Cloud.account(),
                isAdd ? NotificationType.ChatRoomMemberMuteAdd : NotificationType.ChatRoomMemberMuteRemove, option.getAccount());
        return Cloud.success(member(room, option.getAccount()));
    }

    /** The creator mutes a member for duration seconds; 0 lifts it. */
    public InvocationFuture<Void> markChatRoomTempMute(boolean needNotify, long duration, MemberOption option) {
        Room room = ROOMS.get(option.getRoomId());
        int refused = refusedToCreator(room, option.getAccount());
        if (refused != Cloud.OK) {
            return Cloud.failure(refused);
        }
        if (duration > 0) {
            room.tempMutedUntil.put(option.getAccount(), System.currentTimeMillis() + duration * 1000);
        } else {
            room.tempMutedUntil.remove(option.getAccount());
        }
        if (needNotify) {
            tellRoom(option.getRoomId(), room, Cloud.account(), duration > 0
                    ? NotificationType.ChatRoomMemberTempMuteAdd : NotificationType.ChatRoomMemberTempMuteRemove, option.getAccount());
        }
        return Cloud.success(null);
    }

    /** OK when the current account created the room and the account is in it, else the refusal. */
    private static int refusedToCreator(Room room, String account) {
        String me = Cloud.account();
        if (me == null) {
            return Cloud.ERR_NOT_LOGGED_IN;
        }
        if (room == null || !room.members.containsKey(account)) {
            return Cloud.ERR_NOT_FOUND;
        }
        return me.equals(room.creator) ? Cloud.OK : ERR_NO_PERMISSION;
    }

    private static ChatRoomMember member(Room room, String account) {
        ChatRoomMember member = new ChatRoomMember(account, room.members.get(account));
        member.setMuted(room.muted.contains(account));
        member.setTempMuted(room.isTempMuted(account));
        return member;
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

    /** Tells every member of the room what the operator did (to the target account, if any). */
    private static void tellRoom(String roomId, Room room, String operator, NotificationType type, String target) {
        for (String account : room.members.keySet()) {
            ArrayList<String> targets = new ArrayList<>();
            if (target != null) {
                targets.add(target);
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
