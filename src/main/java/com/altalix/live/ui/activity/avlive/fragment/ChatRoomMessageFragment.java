/*
 * Shows and sends chat room messages for one live room inside a container of the fragment's
 * layout. onCreateView inflates the layout and inserts a message list view. init stores the room
 * id and starts observing incoming messages, and onDestroy stops observing. Each incoming message
 * for this room is routed by attachment type: a stop notice ends the room through the hosting
 * activity, custom attachments go to the ExtraDelegate, and some are also added to the list. A
 * sent message is shown only after the server reports success.
 */
package com.altalix.live.ui.activity.avlive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.R;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomGiftMsg;
import com.altalix.live.ui.activity.avchat.zdymsg.LikeAttachment;
import com.altalix.live.ui.activity.avchat.zdymsg.LiveStartPKAttachment;
import com.altalix.live.ui.activity.avchat.zdymsg.LiveStopAttachment;
import com.altalix.live.ui.activity.avchat.zdymsg.LiveStopPKAttachment;
import com.altalix.live.ui.activity.avlive.base.BaseFragment;
import com.altalix.live.ui.activity.avlive.base.BaseLiveActivity;
import com.altalix.live.ui.activity.avlive.widget.LiveRoomMSgView;
import com.altalix.live.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ChatRoomMessageFragment extends BaseFragment {
    // data
    private String roomId;
    /**
     * Created once by addRoomMsgView and used directly by the incoming-message observer.
     */
    private LiveRoomMSgView mRoomMsgView;
    private FrameLayout flLiveMsg;
    // delegate
    private ChatRoomMessageFragment.ExtraDelegate extraDelegate;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept because findViews and addRoomMsgView look up views from it.
        rootView = inflater.inflate(R.layout.chat_room_message_fragment, container, false);
        findViews();
        return rootView;
    }

    private View rootView;

    private void findViews() {
        flLiveMsg = rootView.findViewById(R.id.fl_live_msg);
        // 初始化消息列表
        addRoomMsgView();
    }


    /**
     * **************************** 生命周期 ********************************
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same observer instance that init registered; this runs even if init was
        // never called.
        registerObservers(false);
    }


    /**
     * Must run after onCreateView, because the observer writes to mRoomMsgView without a null
     * check. Until this runs roomId is null, so isMyMessage rejects every message.
     */
    public void init(String roomId) {
        this.roomId = roomId;
        registerObservers(true);
    }


    /**
     * **************************** Message Send, Receive ********************************
     */

    protected void addRoomMsgView() {
        // Only the first call builds and inserts the view; later calls leave the existing one in
        // place.
        if (mRoomMsgView == null) {
            mRoomMsgView = new LiveRoomMSgView(rootView.getContext());
        // Sized to 70% of the screen width and 20% of the screen height.
        mRoomMsgView.setLayoutParams(new ViewGroup.LayoutParams(ViewUtils.getScreenWidthPercent(0.7f),ViewUtils.getScreenHeightPercent(0.2f)));
            mRoomMsgView.setMessageClickListener(new LiveRoomMSgView.MessageClickListener() {
                @Override
                public void onMessageClick(IMMessage message) {
                    // Clicks are dropped when no delegate has been set.
                    if (extraDelegate != null) {
                        extraDelegate.onMessageClick(message);
                    }

                }
            });
            ViewUtils.replaceView(flLiveMsg, mRoomMsgView);

        }
    }
    public void setExtraDelegate(ChatRoomMessageFragment.ExtraDelegate extraDelegate) {
        this.extraDelegate = extraDelegate;
    }

    /**
     * **************************** 消息接收 ********************************
     */

    private void registerObservers(boolean register) {
        // Passing true subscribes the observer with the chat room service, and passing false
        // unsubscribes it.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
    }

    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }

            for (ChatRoomMessage message : messages) {
                // Skips null entries and messages from other sessions or rooms, then continues
                // with the rest of the batch.
                if (message == null || !isMyMessage(message)) {
                    continue;
                }
                // Attachment types are checked in this order, and a message matching none of them
                // is simply added to the list. For a stop notice the activity must be a
                // BaseLiveActivity, and requireNonNull throws if the fragment is detached.
                if (message.getAttachment() instanceof LiveStopAttachment) {
                    ((BaseLiveActivity) Objects.requireNonNull(getActivity())).onChatRoomFinished("直播已结束");
                } else if (message.getAttachment() instanceof LikeAttachment) {
                    if (extraDelegate != null)
                        extraDelegate.onReceivedCustomAttachment(message);
                } else if (message.getAttachment() instanceof LiveStartPKAttachment) {
                    if (extraDelegate != null)
                        extraDelegate.onReceivedCustomAttachment(message);
                } else if (message.getAttachment() instanceof LiveStopPKAttachment) {
                    if (extraDelegate != null)
                        extraDelegate.onReceivedCustomAttachment(message);
                } else if (message.getAttachment() instanceof ChatRoomNotificationAttachment) {
                    // Every room notification reaches the delegate, but only member-in and mute
                    // notifications are added to the list.
                    if (extraDelegate != null)
                        extraDelegate.onReceivedCustomAttachment(message);
                    // 聊天室成员相关的通知
                    NotificationType type = ((ChatRoomNotificationAttachment) message.getAttachment()).getType();
                    if (type == NotificationType.ChatRoomMemberIn) {
                        // Example: a host, who is not audience, receiving its own entry notice
                        // skips it, while an audience member's own entry, or anyone else's, is
                        // shown.
                        if (!UserManager.getLiveRoomCacheBean().isAudience() && message.getFromAccount().equals(UserManager.getAccount())) {
                            //主播的进入消息，不需要显示
                            continue;
                        } else {
                            mRoomMsgView.onMsgOneLive(message);
                        }
                    } else if (type == NotificationType.ChatRoomMemberMuteAdd || type == NotificationType.ChatRoomMemberTempMuteAdd) {
                        mRoomMsgView.onMsgOneLive(message);
                    }

                } else if (message.getAttachment() instanceof CustomGiftMsg) {
                    if (extraDelegate != null) {
                        extraDelegate.onReceivedCustomAttachment(message);
                    }
                    mRoomMsgView.onMsgOneLive(message);
                } else {
                    mRoomMsgView.onMsgOneLive(message);
                }
            }
        }

    };


    /**
     * True only for a chat room message whose session id equals roomId; a message for another room
     * id returns false.
     */
    public boolean isMyMessage(ChatRoomMessage message) {
        return message.getSessionType() == SessionTypeEnum.ChatRoom
                && message.getSessionId() != null
                && message.getSessionId().equals(roomId);
    }


    /**
     * Returns true at once, without waiting for the server; success and failure are reported only
     * through the callback.
     */
    public boolean sendMessage(final ChatRoomMessage message) {
        // send message to server
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The sender sees the message in the list only after the server accepts it.
                setMsgOneLive(message);
            }

            @Override
            public void onFailed(int code) {
                // 13004: 用户被禁言, 13006: 全体禁言
                if (code == 13004) {
                    Toast.makeText(ActivityUtils.getTopActivity(), "用户被禁言", Toast.LENGTH_SHORT).show();
                } else if (code == 13006) {
                    Toast.makeText(ActivityUtils.getTopActivity(), "全体禁言", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ActivityUtils.getTopActivity(), "消息发送失败：code:" + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(ActivityUtils.getTopActivity(), "消息发送失败！", Toast.LENGTH_SHORT).show();
            }
        });

        return true;
    }

    public void onTextMessageSendButtonPressed(String content) {
        // Builds a text message for the current roomId and sends it, ignoring the boolean result.
        sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, content));
    }


    /**
     * Replaces the message's local extension with the current user's uid, nickname, portrait and
     * level, then shows the message if the list view exists.
     */
    public void setMsgOneLive(ChatRoomMessage message) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getUser().getUid());
        map.put("nickname", UserManager.getUser().getNickname());
        map.put("portrait", UserManager.getUser().getPortrait());
        map.put("level", UserManager.getUser().getLevel());
        message.setLocalExtension(map);
        if (mRoomMsgView != null) {
            mRoomMsgView.onMsgOneLive(message);
        }
    }

    public void clearMsgList() {
        if (mRoomMsgView != null) {
            mRoomMsgView.clearMsgList();
        }
    }

    /**
     * The host implements this to handle custom attachments and message clicks; each call is
     * skipped while the delegate is unset.
     */
    public static interface ExtraDelegate {

        void onReceivedCustomAttachment(ChatRoomMessage message);

        void onMessageClick(IMMessage message);

    }
}
