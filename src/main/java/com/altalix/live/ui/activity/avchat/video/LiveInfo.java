/*
 * Process-wide holder for the current call: both users, the invitation, the callee account, the
 * nonce, and the answer and fee-deduction flags. The peer-facing getters pick chattersUser when
 * isAnswer is set and anchorUser otherwise. The call activities read and write this state.
 * sendOneToOneMsg sends a custom P2P message to that peer, and exitRoom clears the per-call parts.
 */
package com.altalix.live.ui.activity.avchat.video;

import com.blankj.utilcode.util.ObjectUtils;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.bean.OneToOneMessageInfo;
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.zdymsg.AVChatAttachment;

public class LiveInfo {
    private static LiveInfo sInstance;
    /**
     * Public, so it can be written directly as well as through setAnswer. When true, chattersUser
     * counts as the peer in getAccId and getUserId.
     */
    public  boolean isAnswer=false;
    private  boolean isAnswerFeeDeduction=false;
    private AvChatUserBean anchorUser;//主播
    private AvChatUserBean chattersUser;//用户
    private InvitedEvent mInvitedEvent;
    private String mCallAccountId;
    private String nonce;

    /**
     * Created lazily under a lock on the class, so every caller reads the same state.
     */
    public static LiveInfo getInstance() {
        if (sInstance == null) {
            synchronized (LiveInfo.class) {
                if (sInstance == null) {
                    sInstance = new LiveInfo();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns an empty string when the peer or its accid is absent.
     */
    public String getAccId() {
        if (isAnswer()){
            return ObjectUtils.isNotEmpty(getChattersUser())&&!ObjectUtils.isEmpty(getChattersUser().getAccid())?getChattersUser().getAccid():"";
        }else {
            return ObjectUtils.isNotEmpty(getAnchorUser())&&!ObjectUtils.isEmpty(getAnchorUser().getAccid())?getAnchorUser().getAccid():"";
        }
    }
    /**
     * Returns -1 when the peer or its userId is absent.
     */
    public int getUserId() {
        if (isAnswer()){
            return ObjectUtils.isNotEmpty(getChattersUser())&&!ObjectUtils.isEmpty(getChattersUser().getUserId())?getChattersUser().getUserId():-1;
        }else {
            return ObjectUtils.isNotEmpty(getAnchorUser())&&!ObjectUtils.isEmpty(getAnchorUser().getUserId())?getAnchorUser().getUserId():-1;
        }
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public LiveInfo() {
    }

    public AvChatUserBean getAnchorUser() {
        return anchorUser;
    }

    /**
     * A non-null bean first gets a remark looked up by its accid. It is then registered with
     * UserManager as the evaluate bean, null included, before being stored.
     */
    public void setAnchorUser(AvChatUserBean mAnchorUser) {
        if (mAnchorUser!=null){
            mAnchorUser.setUserRemark(IMHelper.getNIMRemark(mAnchorUser.getAccid()));
        }
        UserManager.setEvaluateBean(mAnchorUser);
        this.anchorUser = mAnchorUser;
    }

    public AvChatUserBean getChattersUser() {
        return chattersUser;
    }

    /**
     * Same steps as setAnchorUser, but it registers the evaluate chatters bean.
     */
    public void setChattersUser(AvChatUserBean chattersUser) {
        if (chattersUser!=null){
            chattersUser.setUserRemark(IMHelper.getNIMRemark(chattersUser.getAccid()));
        }
        UserManager.setEvaluateChattersBean(chattersUser);
        this.chattersUser = chattersUser;
    }

    public InvitedEvent getInvitedEvent() {
        return mInvitedEvent;
    }

    public void setInvitedEvent(InvitedEvent mInvitedEvent) {
        this.mInvitedEvent = mInvitedEvent;
    }

    public String getCallAccountId() {
        return mCallAccountId;
    }

    public void setCallAccountId(String callAccountId) {
        this.mCallAccountId = callAccountId;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    public boolean isAnswerFeeDeduction() {
        return isAnswerFeeDeduction;
    }

    public void setAnswerFeeDeduction(boolean answerFeeDeduction) {
        isAnswerFeeDeduction = answerFeeDeduction;
    }

    /**
     * Clears the chatting account to none, drops both users and the invitation, and resets the
     * deduction flag and the snapshot count. isAnswer, nonce and callAccountId keep their values.
     */
    public void exitRoom() {
        IMHelper.getMsgService().setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.P2P);
        anchorUser = null;
        chattersUser = null;
        mInvitedEvent = null;
        isAnswerFeeDeduction=false;
        UserManager.setSnapshotCount(0);
    }

    /**
     * The recipient comes from getAccId, so a call made after exitRoom has cleared the users
     * addresses an empty account and passes userId -1.
     */
    public void sendOneToOneMsg(int msgType, String message,ChannelType type) {
        OneToOneMessageInfo messageInfo = new OneToOneMessageInfo(msgType, message,type.getValue());
        IMMessage inviteMsg = MessageBuilder
                .createCustomMessage(getAccId(),
                        SessionTypeEnum.P2P, new AVChatAttachment(messageInfo));
        IMHelper.sendMessage(inviteMsg,LiveInfo.getInstance().getUserId());
    }
}
