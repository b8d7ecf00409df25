/*
 * Enters the chat room of the live room cached in UserManager, with the user's fields attached as
 * member extension. After a successful entry it reports to the screen and fetches the room info
 * and a first page of guest members. mRoomId is the shared state: every asynchronous callback
 * keeps the room id it was made for and reports only while that id still equals mRoomId, so
 * results for a room that was left, failed or switched are dropped. The observers for member
 * notifications and kick-outs are registered on login and removed only in onDestroy. Kick and mute
 * calls work only while mRoomId is set.
 */
package com.altalix.live.ui.activity.avlive.nim;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.altalix.live.bean.LiveRoomCacheBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间聊天室: enters the chat room of the room cached in UserManager, with the user's uid,
 * nickname, portrait and level as member extension (the fields the message list shows), tells the
 * screen the room's information and members, follows members coming and going and this user being
 * put out, and leaves the room again. The messages themselves are observed by
 * ChatRoomMessageFragment. The anchor kicks and mutes members through it.
 */
public class NimController {
    /**
     * Members fetched at once.
     */
    private static final int MEMBER_LIMIT = 100;

    private final Activity mActivity;
    private final NimContract.Ui mUi;
    /**
     * Room entered last, null when none. Kept apart from the cache, which a room switch replaces
     * before logoutChatRoom runs.
     */
    private String mRoomId;
    /**
     * Whether both observers are registered. It makes registerObservers safe to call repeatedly
     * with the same value.
     */
    private boolean mObserving;

    public NimController(Activity activity, NimContract.Ui ui) {
        mActivity = activity;
        mUi = ui;
    }

    /**
     * 进入聊天室
     */
    public void loginChatRoom() {
        LiveRoomCacheBean cacheBean = UserManager.getLiveRoomCacheBean();
        // Without a cached room id nothing is entered and mRoomId keeps its previous value.
        if (cacheBean == null || TextUtils.isEmpty(cacheBean.getRoomid())) {
            return;
        }
        final String roomId = cacheBean.getRoomid();
        // Set before the request so its callbacks, the observers and kick or mute calls all
        // compare against this room from now on.
        mRoomId = roomId;
        // Registered before entering, so notifications that come right after entry are seen; a
        // second login does not register twice.
        registerObservers(true);
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        data.setExtension(myExtension());
        NIMClient.getService(ChatRoomService.class).enterChatRoom(data).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                // A room left or switched meanwhile is not reported.
                if (!roomId.equals(mRoomId) || mActivity.isFinishing()) {
                    return;
                }
                mUi.onEnterChatRoomSuc(roomId);
                // Both fetches carry roomId, so their answers are dropped if the room changes
                // before they return.
                fetchRoomInfo(roomId);
                fetchRoomMembers(roomId);
            }

            @Override
            public void onFailed(int code) {
                // mRoomId is cleared only if it still names this room, so a later login for
                // another room is not undone. After that, logoutChatRoom, kicks and mutes do
                // nothing.
                if (roomId.equals(mRoomId)) {
                    mRoomId = null;
                    mUi.showTextToast("进入聊天室失败, code:" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (roomId.equals(mRoomId)) {
                    mRoomId = null;
                    mUi.showTextToast("进入聊天室失败");
                }
            }
        });
    }

    /**
     * 离开聊天室
     */
    public void logoutChatRoom() {
        if (mRoomId != null) {
            // The kept id is used here, not the cache, which may already hold another room.
            NIMClient.getService(ChatRoomService.class).exitChatRoom(mRoomId);
            // From now on, every pending callback for this room sees a mismatch and stays silent.
            mRoomId = null;
        }
    }

    public void onDestroy() {
        // Removes only the observers; leaving the room is done by logoutChatRoom.
        registerObservers(false);
    }

    /**
     * 踢出
     */
    public void kickMember(ChatRoomMember member) {
        // Without a member or a current room nothing is sent and no toast is shown.
        if (member == null || mRoomId == null) {
            return;
        }
        // Success and failure are both toasted through ResultCallback, even if the room has
        // changed by then.
        NIMClient.getService(ChatRoomService.class).kickMember(mRoomId, member.getAccount(), null)
                .setCallback(new ResultCallback<>("已踢出", "踢出失败"));
    }

    /**
     * 永久禁言, or lifts it when the member is muted.
     */
    public void muteMember(ChatRoomMember member) {
        if (member == null || mRoomId == null) {
            return;
        }
        // Toggles from the member's muted flag as the caller holds it: a muted member gets false,
        // which lifts the mute and toasts "已解禁".
        boolean mute = !member.isMuted();
        NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(mute, new MemberOption(mRoomId, member.getAccount()))
                .setCallback(new ResultCallback<>(mute ? "已禁言" : "已解禁", "操作失败"));
    }

    /**
     * 临时禁言 for duration seconds; 0 lifts it.
     */
    public void muteMemberTemp(ChatRoomMember member, long duration) {
        if (member == null || mRoomId == null) {
            return;
        }
        // Always sends true and lets the duration decide: 600 mutes for 600 seconds and toasts
        // "已禁言", while 0 toasts "已解禁".
        NIMClient.getService(ChatRoomService.class).markChatRoomTempMute(true, duration, new MemberOption(mRoomId, member.getAccount()))
                .setCallback(new ResultCallback<>(duration > 0 ? "已禁言" : "已解禁", "操作失败"));
    }

    private Map<String, Object> myExtension() {
        // With no logged-in user the extension is an empty map and entry still goes ahead.
        Map<String, Object> extension = new HashMap<>();
        UserInfoBean.ContentBean.UserBean user = UserManager.getUser();
        if (user != null) {
            extension.put("uid", user.getUid());
            extension.put("nickname", user.getNickname());
            extension.put("portrait", user.getPortrait());
            extension.put("level", user.getLevel());
        }
        return extension;
    }

    private void fetchRoomInfo(final String roomId) {
        // Failures and exceptions are ignored, so the shown count just stays as it was.
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(new RequestCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo info) {
                if (roomId.equals(mRoomId)) {
                    mUi.refreshRoomInfo(info);
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private void fetchRoomMembers(final String roomId) {
        // The first page, from offset 0, of up to MEMBER_LIMIT guest members.
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId, MemberQueryType.GUEST, 0, MEMBER_LIMIT)
                .setCallback(new MembersCallback(roomId));
    }

    private void registerObservers(boolean register) {
        if (mObserving == register) {
            return;
        }
        mObserving = register;
        // Every incoming chat-room message reaches this observer; it keeps only member
        // notifications for the current room.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(memberChangeObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    /**
     * Members coming or going change the number online; one coming in is fetched for the list.
     */
    private final Observer<List<ChatRoomMessage>> memberChangeObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            for (ChatRoomMessage message : messages) {
                // Messages from another room, or any message once mRoomId is null, are skipped.
                if (mRoomId == null || !mRoomId.equals(message.getSessionId())
                        || !(message.getAttachment() instanceof ChatRoomNotificationAttachment)) {
                    continue;
                }
                ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
                NotificationType type = attachment.getType();
                if (type == NotificationType.ChatRoomMemberIn) {
                    // The number online is fetched again from the server rather than counted here.
                    fetchRoomInfo(mRoomId);
                    if (attachment.getTargets() != null && !attachment.getTargets().isEmpty()) {
                        // Only the members who came in are fetched, and MembersCallback passes
                        // them to refreshRoomMember.
                        NIMClient.getService(ChatRoomService.class)
                                .fetchRoomMembersByIds(mRoomId, new ArrayList<>(attachment.getTargets()))
                                .setCallback(new MembersCallback(mRoomId));
                    }
                } else if (type == NotificationType.ChatRoomMemberExit || type == NotificationType.ChatRoomMemberKicked) {
                    // Members leaving or kicked out only refresh the count; nothing here takes
                    // them out of the member list.
                    fetchRoomInfo(mRoomId);
                }
            }
        }
    };

    /**
     * 被踢出聊天室
     */
    private final Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent event) {
            // Kick-outs for another room, or after leaving, are ignored.
            if (mRoomId == null || !mRoomId.equals(event.getRoomId())) {
                return;
            }
            // Cleared first, so pending callbacks for this room are dropped and logoutChatRoom
            // does not exit it again.
            mRoomId = null;
            ChatRoomKickOutEvent.ChatRoomKickOutReason reason = event.getReason();
            String text;
            // Three reasons have their own text; any other reason shows "你已离开直播间".
            if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER) {
                text = "你已被主播踢出直播间";
            } else if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                text = "直播间已关闭";
            } else if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED) {
                text = "你已被加入黑名单";
            } else {
                text = "你已离开直播间";
            }
            mUi.onChatRoomFinished(text);
        }
    };

    /**
     * Holds the room id of its request and reports only while that room is still current.
     */
    private class MembersCallback implements RequestCallback<List<ChatRoomMember>> {
        private final String roomId;

        MembersCallback(String roomId) {
            this.roomId = roomId;
        }

        @Override
        public void onSuccess(List<ChatRoomMember> members) {
            if (roomId.equals(mRoomId)) {
                mUi.refreshRoomMember(members);
            }
        }

        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onException(Throwable exception) {
        }
    }

    /**
     * Tells the anchor how a kick or mute went.
     */
    private class ResultCallback<T> implements RequestCallback<T> {
        private final String success;
        private final String failure;

        /**
         * Holds the two toast texts: the success text as it is, the failure text with the error
         * code appended.
         */
        ResultCallback(String success, String failure) {
            this.success = success;
            this.failure = failure;
        }

        @Override
        public void onSuccess(T result) {
            mUi.showTextToast(success);
        }

        @Override
        public void onFailed(int code) {
            // A failure with code 403, for example, toasts "踢出失败, code:403"; an exception toasts
            // the text without a code.
            mUi.showTextToast(failure + ", code:" + code);
        }

        @Override
        public void onException(Throwable exception) {
            mUi.showTextToast(failure);
        }
    }
}
