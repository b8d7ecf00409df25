/*
 * Base class for room overlay views that listen for incoming NIM messages while attached.
 * onBaseInit registers the view as a receive observer and onDetachedFromWindow unregisters it, so
 * subclasses call super in both. onEvent hands each message to onMsgC2C, which keeps only messages
 * from LiveInfo's chatter account, or from the anchor account when the chatter's isSeekChat is
 * "444444". onMessage then drops non-P2P sessions and dispatches text to onMsgOneLive and gift
 * attachments to onMsgGift; both are overridden by subclasses.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.blankj.utilcode.util.LogUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.base.BaseAppView;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomAttachment;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomGiftMsg;

import java.util.List;

public class RoomView extends BaseAppView implements Observer<List<IMMessage>> {


    public RoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomView(Context context) {
        super(context);
    }

    /**
     * 是否是自定义消息
     */
    public static boolean isCustomMsg(IMMessage message) {
        // isGiftMsg relies on this null check, so it can pass a null message without a cast or
        // call on it.
        if (message == null) {
            return false;
        }
        return message.getMsgType() == MsgTypeEnum.custom;
    }

    /**
     * 是否是礼物消息
     */
    public static boolean isGiftMsg(IMMessage message) {
        UserInfoBean.ContentBean.UserBean user = UserManager.getUser();
        // With no logged-in user, every message is rejected as a gift, whatever its content.
        if (user == null) {
            return false;
        }
        return (isCustomMsg(message) && (message.getAttachment() instanceof CustomAttachment) &&
                ((CustomAttachment) message.getAttachment()) != null && ((CustomAttachment) message.getAttachment()).getType() == 888888);
    }

    @Override
    protected void onBaseInit() {
        super.onBaseInit();
        // true registers this view as an observer; the matching false call on detach removes it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(this, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(this, false);
    }

    public void onMsgOneLive(IMMessage im) {
        LogUtils.i("---" + im.getContent());
    }

    public void onMsgGift(CustomGiftMsg customGiftMsg) {
        LogUtils.i("礼物消息---" + customGiftMsg.toString());
    }

    @Override
    public void onEvent(List<IMMessage> imMessages) {
        for (IMMessage imMessage : imMessages) {
            onMsgC2C(imMessage);
        }
    }

    protected void onMsgC2C(IMMessage message) {
        try {
            // A null anywhere in this LiveInfo chain throws; the exception is logged and the
            // message dropped.
            if (LiveInfo.getInstance().getChattersUser().getIsSeekChat().equals("444444")){
                // Both sides of the || compare the same account, so the anchor flag does not
                // change the outcome; only the sender's accid matters.
                if (UserManager.isAnchor() == 1
                        && LiveInfo.getInstance().getAnchorUser().getAccid().equals(message.getFromAccount())
                        || (UserManager.isAnchor() != 1 && LiveInfo.getInstance().getAnchorUser().getAccid().equals(message.getFromAccount()))) {
                    onMessage(message);
                }
            }else {
                if (UserManager.isAnchor() == 1
                        && LiveInfo.getInstance().getChattersUser().getAccid().equals(message.getFromAccount())
                        || (UserManager.isAnchor() != 1 && LiveInfo.getInstance().getChattersUser().getAccid().equals(message.getFromAccount()))) {
                    onMessage(message);
                }
            }
        }catch (Exception e){
            LogUtils.e("onMsgC2C", e);
        }

    }

    private void onMessage(IMMessage data) {
        // 首先判断消息
        MsgTypeEnum msgType = data.getMsgType();
        SessionTypeEnum sessionType = data.getSessionType();
        // Non-P2P sessions return before type dispatch, so neither subclass hook sees them.
        if (sessionType != SessionTypeEnum.P2P) {
            return;
        }
        if (msgType == MsgTypeEnum.text) {
            onMsgOneLive(data);
        } else if (isGiftMsg(data)) {
            // 礼物消息
            CustomGiftMsg customGiftMsg = (CustomGiftMsg) data.getAttachment();
            onMsgGift(customGiftMsg);
        }
    }
}
