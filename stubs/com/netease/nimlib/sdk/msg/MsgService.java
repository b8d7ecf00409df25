// Stand-in for the NetEase IM SDK, written for this project: one-to-one messages. A sent
// message is kept in the sender's history and, unless the receiver has put the sender on its
// black list (then the send fails with 7101), a copy is kept in the receiver's history and given
// to the receiver's observers; a custom attachment reaches the receiver as its JSON
// (toJson(true)) read back by the registered MsgAttachmentParser. History queries, recent
// conversations and unread counts come from what was kept; the conversation an account has open
// (setChattingAccount) gathers no unread count.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";
    private static final int ERR_IN_BLACK_LIST = 7101;

    private static MsgAttachmentParser parser;
    /** Each account's messages, in the order they were kept. */
    private static final Map<String, List<IMMessage>> HISTORY = new HashMap<>();
    /** Each account's recent conversations by the other account. */
    private static final Map<String, Map<String, Conversation>> RECENTS = new HashMap<>();
    /** The conversation each account has open. */
    private static final Map<String, String> CHATTING = new HashMap<>();

    public void registerCustomAttachmentParser(MsgAttachmentParser customParser) {
        parser = customParser;
    }

    /** The attachment as a receiver gets it: its JSON read back by the registered parser. */
    public static MsgAttachment received(MsgAttachment attachment) {
        if (attachment == null || parser == null) {
            return null;
        }
        return parser.parse(attachment.toJson(true));
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String from = Cloud.account();
        if (from == null) {
            return Cloud.failure(Cloud.ERR_NOT_LOGGED_IN);
        }
        String to = message.getSessionId();
        if (message.getSessionType() != SessionTypeEnum.P2P || to == null || to.isEmpty()) {
            message.setStatus(MsgStatusEnum.fail);
            return Cloud.failure(Cloud.ERR_PARAMETER);
        }
        List<IMMessage> mine = history(from);
        if (!mine.contains(message)) {
            mine.add(message);
        }
        keepRecent(from, to, message, false);
        if (FriendService.blocks(to, from)) {
            message.setStatus(MsgStatusEnum.fail);
            return Cloud.failure(ERR_IN_BLACK_LIST);
        }
        message.setStatus(MsgStatusEnum.success);
        IMMessage copy = new IMMessage(from, SessionTypeEnum.P2P, from, message.getMsgType(), message.getContent(),
                received(message.getAttachment()), message.getTime());
        copy.setStatus(MsgStatusEnum.success);
        history(to).add(copy);
        keepRecent(to, from, copy, true);
        List<IMMessage> event = new ArrayList<>();
        event.add(copy);
        MsgServiceObserve.RECEIVE.send(to, event);
        return Cloud.success(null);
    }

    /**
     * The current account's messages of the anchor's session that come before the anchor (a kept
     * message, or an empty one at a time): the last limit of them, oldest first when asc.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        String me = Cloud.account();
        if (me == null) {
            return Cloud.failure(Cloud.ERR_NOT_LOGGED_IN);
        }
        List<IMMessage> all = history(me);
        int end = all.indexOf(anchor);
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage m : end >= 0 ? all.subList(0, end) : all) {
            if (m.getSessionType() == anchor.getSessionType() && m.getSessionId().equals(anchor.getSessionId())
                    && (end >= 0 || m.getTime() <= anchor.getTime())) {
                found.add(m);
            }
        }
        List<IMMessage> page = new ArrayList<>(found.subList(Math.max(0, found.size() - limit), found.size()));
        if (!asc) {
            Collections.reverse(page);
        }
        return Cloud.success(page);
    }

    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        String me = Cloud.account();
        if (me != null) {
            CHATTING.put(me, account);
            clearUnreadCount(account, sessionType);
        }
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        String me = Cloud.account();
        Conversation conversation = me == null ? null : recents(me).get(account);
        if (conversation != null && conversation.unread > 0) {
            conversation.unread = 0;
            tell(me, account, conversation);
        }
    }

    /** The current account's conversations, the latest first. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        String me = Cloud.account();
        if (me == null) {
            return Cloud.failure(Cloud.ERR_NOT_LOGGED_IN);
        }
        List<RecentContact> list = new ArrayList<>();
        for (Map.Entry<String, Conversation> e : recents(me).entrySet()) {
            list.add(new RecentContact(e.getKey(), e.getValue().last, e.getValue().unread));
        }
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return Cloud.success(list);
    }

    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        String me = Cloud.account();
        if (me != null) {
            recents(me).remove(account);
        }
    }

    public void deleteChattingHistory(IMMessage message) {
        String me = Cloud.account();
        if (me != null) {
            history(me).remove(message);
        }
    }

    private static List<IMMessage> history(String account) {
        List<IMMessage> list = HISTORY.get(account);
        if (list == null) {
            list = new ArrayList<>();
            HISTORY.put(account, list);
        }
        return list;
    }

    private static Map<String, Conversation> recents(String account) {
        Map<String, Conversation> map = RECENTS.get(account);
        if (map == null) {
            map = new LinkedHashMap<>();
            RECENTS.put(account, map);
        }
        return map;
    }

    /** Makes message the last one of owner's conversation with contact. */
    private static void keepRecent(String owner, String contact, IMMessage message, boolean incoming) {
        Conversation conversation = recents(owner).get(contact);
        if (conversation == null) {
            conversation = new Conversation();
            recents(owner).put(contact, conversation);
        }
        conversation.last = message;
        if (incoming && !contact.equals(CHATTING.get(owner))) {
            conversation.unread++;
        }
        tell(owner, contact, conversation);
    }

    private static void tell(String owner, String contact, Conversation conversation) {
        List<RecentContact> event = new ArrayList<>();
        event.add(new RecentContact(contact, conversation.last, conversation.unread));
        MsgServiceObserve.RECENT.send(owner, event);
    }

    private static final class Conversation {
        IMMessage last;
        int unread;
    }
}
