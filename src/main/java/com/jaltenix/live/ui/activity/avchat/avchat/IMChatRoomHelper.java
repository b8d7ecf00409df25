/*
 * Joins a NetEase IM chat room and routes its incoming messages. loginChatRoom stores the room id,
 * swaps in a fresh receive observer in place of the old one, and enters the room, retrying
 * failures through a shared counter. Role-change notifications go to the single registered
 * PleasChatChangeListener. Other messages are parsed as a JSON BroadcastBean and either queued in
 * BroadcastMessageList or sent through UiMessageUtils. update writes an encoded AskChatInfoBean
 * into this user's member extension in the current room. All state is static and shared by every
 * caller.
 */
package com.jaltenix.live.ui.activity.avchat.avchat;

import android.app.ActivityManager;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.blankj.utilcode.util.Utils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.altalix.live.bean.AskChatInfoBean;
import com.altalix.live.bean.BroadcastBean;
import com.altalix.live.ui.activity.BindUserInfoActivity;
import com.altalix.live.ui.brocast.BroadcastMessageList;
import com.altalix.live.utils.EncodeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMChatRoomHelper {

    /**
     * Only one listener is held at a time, and setting a new one replaces the previous one.
     */
    private static PleasChatChangeListener mPleasChatChangeListener;

    /**
     * 注销连麦成员变化回调接口.
     */
    public static void delPleasChatChangeListener() {
        mPleasChatChangeListener = null;
    }

    /**
     * 设置连麦成员变化回调接口.
     *
     * @param mPleasChatChangeListener 连麦成员回调结果
     */
    public static void setPleasChatChangeListener(PleasChatChangeListener mPleasChatChangeListener) {
        IMChatRoomHelper.mPleasChatChangeListener = mPleasChatChangeListener;
    }

    /**
     * 聊天室ID.
     */
    private static String mChat_room_id = "";

    /**
     * 获取当前聊天室ID.
     */
    public static String getChat_room_id() {
        return mChat_room_id;
    }

    /**
     * 登录聊天室
     *
     * @param chatRoomId
     */
    public static void loginChatRoom(String chatRoomId) {
        // The id is stored before the observer is registered, so isMyMessage filters against the
        // new room. Retries also re-enter using this value.
        mChat_room_id = chatRoomId;
        //IM发来消息
        Observer<List<ChatRoomMessage>> incomingChatRoomMsg = messages -> {
            if (messages != null && !messages.isEmpty()) {
                for (ChatRoomMessage msg : messages) {
                    // Messages are dropped when they belong to another session, such as a room
                    // entered earlier.
                    if (msg != null && isMyMessage(msg)) {
                        if (msg.getAttachment() instanceof ChatRoomNotificationAttachment) {
                            ChatRoomNotificationAttachment
                                    mSegmentPacketAttachment = (ChatRoomNotificationAttachment) msg.getAttachment();
                            switch (mSegmentPacketAttachment.getType()) {
                                // Admin and common-member additions both reach addPleasChatChange
                                // along with the room's session id.
                                case ChatRoomManagerAdd:// 设置管理员.
                                case ChatRoomCommonAdd:// 设置为普通等级.
                                    if (mPleasChatChangeListener != null) {
                                        mPleasChatChangeListener.addPleasChatChange(msg.getSessionId(), mSegmentPacketAttachment);
                                    }
                                    break;
                                case ChatRoomManagerRemove:
                                // Both kinds of removal reach deletePleasChatChange, with the same
                                // arguments as an addition.
                                case ChatRoomCommonRemove:// 普通等级或管理员变成观众
                                    if (mPleasChatChangeListener != null) {
                                        mPleasChatChangeListener.deletePleasChatChange(msg.getSessionId(), mSegmentPacketAttachment);
                                    }
                                    break;
                                default:
                                    LogUtils.i("通知 type : " + mSegmentPacketAttachment.getType());
                                    break;
                            }
                        } else {
                            LogUtils.i("收到广播--- ChatRoomServiceObserver FromNick = " + msg.getFromAccount() + " tyep = " + msg.getMsgType() + " text =  " + msg.getContent());
                            // Messages with empty content are skipped, and the loop moves on to
                            // the next message.
                            if (ObjectUtils.isEmpty(msg.getContent())) continue;
                            BroadcastBean mAttachment = null;
                            try {
                                // A parse failure leaves mAttachment null, so the check below
                                // drops that message.
                                mAttachment = GsonUtils.fromJson(msg.getContent(), BroadcastBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (ObjectUtils.isNotEmpty(mAttachment)) {
                                // Types other than 4 to 8 are ignored without any log entry.
                                switch (mAttachment.getType()) {
                                    case 4:
                                    case 6:
                                    case 7:
                                    case 8:
                                        // Broadcasts of these types are dropped while the app is
                                        // in the background or while BindUserInfoActivity is on
                                        // top.
                                        if (!isBackground(Utils.getApp()) && !(ActivityUtils.getTopActivity() instanceof BindUserInfoActivity)) {
                                            if (!BroadcastMessageList.isSave()) {
                                                BroadcastMessageList.sendBroadMessage();
                                            }
                                            BroadcastMessageList.getInstance().addMessage(mAttachment);
                                        }
                                        break;
                                    case 5:
                                        // Type 5 is posted as UiMessageUtils message id 2, with
                                        // the parsed bean as its payload.
                                        UiMessageUtils.getInstance().send(2, mAttachment);
                                        break;
                                }
                            }

                        }

                    }

                }

            }
        };
        // The previous observer is unregistered first. Without this, repeated logins and retries
        // would stack observers and deliver each message several times.
        if (mIncomingChatRoomMsg != null) {
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(mIncomingChatRoomMsg, false);
        }
        mIncomingChatRoomMsg = incomingChatRoomMsg;
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, true);
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        NIMClient.getService(ChatRoomService.class).enterChatRoom(data).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                LogUtils.i("enter chat room success, callback code=" + enterChatRoomResultData.getRoomId());
                // A success clears the retry budget for the next login.
                enterChatRoomCount = 0;

            }

            @Override
            public void onFailed(int i) {
                LogUtils.i("enter chat room failed, callback code=" + i);
                // Retry entering the room up to three times
                if (enterChatRoomCount < 3) {
                    // The counter is reset on success or once the retries run out, so each
                    // login attempt gets at most three retries.
                    enterChatRoomCount++;
                    // Trace: four failures in a row move the counter 0→1→2→3, each followed by a
                    // retry. The fourth failure sees 3, resets the counter to 0 and stops, so
                    // there are four attempts in total.
                    loginChatRoom(mChat_room_id);
                } else {
                    enterChatRoomCount = 0;
                }
            }

            @Override
            public void onException(Throwable throwable) {
                LogUtils.e("enter chat room exception", throwable);
                // Exceptions use the same counter as onFailed, so a mix of failures and exceptions
                // shares one budget of three retries.
                if (enterChatRoomCount < 3) {
                    enterChatRoomCount++;
                    loginChatRoom(mChat_room_id);
                } else {
                    enterChatRoomCount = 0;
                }
            }
        });


    }

    /**
     * Stays zero except during a retry sequence. An outside loginChatRoom call made in the middle
     * of retries does not reset it.
     */
    private static int enterChatRoomCount;

    /**
     * Holds the one observer currently registered, so the next login can unregister it.
     */
    private static Observer<List<ChatRoomMessage>> mIncomingChatRoomMsg;


    public static boolean isMyMessage(ChatRoomMessage message) {
        // A message matches only if its session type is ChatRoom and its session id equals the
        // stored room id. A null session id gives false.
        return message.getSessionType() == SessionTypeEnum.ChatRoom && message.getSessionId() != null && message.getSessionId().equals(mChat_room_id);
    }

    private static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // Looks for this app's process by package name. Any importance other than foreground
        // counts as background.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // If the process is not found, the app is treated as foreground.
        return false;
    }


    /**
     * 更新聊天室成员信息.
     *
     * @param mAskChatInfoBean
     */
    public static void update(AskChatInfoBean mAskChatInfoBean, RequestCallback<Void> callback) {
        ChatRoomMemberUpdate mRoomMember = new ChatRoomMemberUpdate();
        Map<String, Object> ext = new HashMap<>();
        // The bean's JSON bytes, in the default charset, go through EncodeUtils.strEncode with
        // arguments 7 and false. The result is hex-encoded and stored under the key chat_info.
        String c = GsonUtils.toJson(mAskChatInfoBean).toString();
        //十六进制
        ext.put("chat_info", EncodeUtils.charToHex(EncodeUtils.strEncode(c.getBytes(), 7, false)));
        // Only the extension is filled in, and the update goes to whichever room loginChatRoom
        // last stored.
        mRoomMember.setExtension(ext);
        // 更新聊天室连麦成员的信息, 信息通过 扩展字段
        NIMClient.getService(ChatRoomService.class).updateMyRoomRole(mChat_room_id, mRoomMember, false, null).setCallback(callback);
    }
}
