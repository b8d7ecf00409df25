/*
 * Runs an incoming video call that is accepted without the user tapping anything. start() always
 * marks the answering role, stores the caller bean as the chatter and builds an anchor with the
 * seek-chat marker, then launches this activity. initView checks the invite held in LiveInfo and
 * requests the channel token at once, and onSuccess accepts the invite. After the call is
 * established, each top-panel clock tick computes the running price locally from the chatter's
 * video price and rebate. No heartbeat or billing runnable is involved, so startCallRunnable and
 * onAnswer do nothing.
 */
package com.altalix.live.ui.activity.avchat.video;

import android.app.PendingIntent;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.altalix.live.dialog.ClearMessageListDialog;
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.view.AVChatView;
import com.altalix.live.ui.view.TopPanelView;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.DecimalUtils;
import com.altalix.live.utils.HttpPostUtils;

public class AVChatAskingActivity extends AvChatActivity implements AVChatView.AvChatListener {
    /**
     * Static so start() can pass the caller bean to the new instance; here it only decides whether
     * snapshots are taken.
     */
    private static AvChatUserBean mAvChatUserBean;

    /**
     * Clock ticks counted while a chatter is present; it multiplies the per-tick price.
     */
    int tag = 0;


    public static void start(AvChatUserBean avChatUserBean) {
        mAvChatUserBean = avChatUserBean;
        ContextWrapper context = ActivityUtils.getTopActivity();
        if (context == null) {
            context = Utils.getApp();
        }
        UserManager.wakeUpAndUnlock(context);
        Intent intent = new Intent(context, AVChatAskingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, AVChatAskingActivity.class);
        PendingIntent clickIntent = PendingIntent.getActivity(context, 0, intent, 0);
        //设置通话状态为接听
        LiveInfo.getInstance().setAnswer(true);
        try {
            LiveInfo.getInstance().setChattersUser(avChatUserBean);
            // The anchor is always built with the seek-chat marker, with no branching on the
            // bean's own markers.
            LiveInfo.getInstance().setAnchorUser(UserManager.createAnchorsUser(avChatUserBean.getUserId(), "444444", "000000"));
            clickIntent.send();
        } catch (PendingIntent.CanceledException e) {
            LogUtils.i(e.getMessage(), "启动失败");
            LiveInfo.getInstance().exitRoom();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // There is no overlay view; the token is requested right after the invite checks, so
        // acceptance starts with no user action.
        super.initView(savedInstanceState);
        mInvitedEvent = LiveInfo.getInstance().getInvitedEvent();
        if (ObjectUtils.isEmpty(mInvitedEvent)) {
            finish();
            return;
        }
        if (ObjectUtils.isEmpty(mInvitedEvent.getCustomInfo())) {
            finish();
            return;
        }

        this.anchorUser = LiveInfo.getInstance().getAnchorUser();
        this.chattersUser = LiveInfo.getInstance().getChattersUser();
        //获取token回调
        mChannelTokenPresenter.getChannelToken();
    }

    @Override
    public void onAnswer() {

    }

    @Override
    public void onSuccess(String token) {
        super.onSuccess(token);
        InviteParamBuilder mInviteParamBuilder = new InviteParamBuilder(mInvitedEvent.getChannelBaseInfo().getChannelId(),
                mInvitedEvent.getFromAccountId(), mInvitedEvent.getRequestId());
        nertcVideoCall.accept(mInviteParamBuilder, token, new RequestCallbackWrapper<ChannelFullInfo>() {
            @Override
            public void onResult(int code, ChannelFullInfo channelFullInfo, Throwable exception) {
                // When LiveInfo has no user id this screen shows a toast and stays in the call
                // rather than leaving.
                if (code == 200) {
                    if (ObjectUtils.isNotEmpty(LiveInfo.getInstance().getUserId())) {
                        //接听接口
                        iPresenter.event(UserManager.getUserId()
                                , UserManager.getUserToken(),
                                LiveInfo.getInstance().getUserId(), "1", 1, channelFullInfo.getChannelId());
                    } else {
                        ToastUtils.showShort("聊天异常");
                    }
                } else if (code == 1000) {
                    ToastUtils.showShort("接听失败,当前网络不佳，请稍后再试");
                    clickHangUp = true;
                    HttpPostUtils.setCallLog("求聊云信异常:" + exception.getMessage(), LiveInfo.getInstance().getUserId());
                    exitRoomRequest(false);
                } else {
                    LogUtils.e("电话未接通" + code);
                    ToastUtils.showShort("接听失败,错误码 " + code);
                    clickHangUp = true;
                    if (code == 9) {//呼叫方取消呼叫
                        // The builder used for accept gets custom info and is then reused for
                        // reject.
                        mInviteParamBuilder.customInfo("601");
                        nertcVideoCall.reject(mInviteParamBuilder);
                    }
                    HttpPostUtils.setCallLog("云信code2:" + code, LiveInfo.getInstance().getUserId());
                    exitRoomRequest(false);
                }
            }
        });
    }


    @Override
    protected boolean callOut() {
        return false;
    }

    @Override
    public void onCallRefuse() {
        clickHangUp = true;
        exitRoomRequest(false);
    }

    /**
     * 建立通话
     */
    @Override
    public void onCallEstablished() {
        if (mTopPanelView != null) {
            //开始计时
            mTopPanelView.startClock(0);
        }

        //计时器回调
        mTopPanelView.setOnTimerClockLoop(new TopPanelView.OnTimerClockLoop() {
            @Override
            public void onClockLoop(long talk_time) {
                try {
                    // tag increases only when a chatter is stored. The price is videoPrice ×
                    // rebate × tag, so 20 × 0.8 × 3 gives 48.0. The panel shows the unrounded
                    // value and the evaluation record stores it rounded.
                    if (ObjectUtils.isNotEmpty(LiveInfo.getInstance().getChattersUser())) {
                        //计费
                        tag++;
                        mTopPanelView.updatePrice(String.valueOf(LiveInfo.getInstance().getChattersUser().getVideoPrice() * DecimalUtils.isEmpty(LiveInfo.getInstance().getChattersUser().getRebate()) * tag));
                        evaluateDataBean.setRadiom_talk(String.valueOf(Math.round(LiveInfo.getInstance().getChattersUser().getVideoPrice() * DecimalUtils.isEmpty(LiveInfo.getInstance().getChattersUser().getRebate()) * tag)));
                    }
                } catch (Exception e) {
                    // Exceptions in a tick are logged, so they do not escape the timer callback.
                    LogUtils.e("计费异常", e);
                }
            }

            @Override
            public void takeSnapshot(long talk_time) {
                // Snapshots are skipped when start() never stored a caller bean.
                if (ObjectUtils.isEmpty(mAvChatUserBean)) return;
                getTakeSnapshot();
            }

            @Override
            public void onUpAudioTime(long second) {
                // Seconds are converted to milliseconds before formatting.
                evaluateDataBean.setTalk_time(DateUtil.mil2mmss(second * 1000));
            }
        });
    }


    /**
     * 挂断
     */
    @Override
    public void onHangup() {
        clickHangUp = true;
        exitRoomRequest(false);
    }

    @Override
    protected void onDestroy() {
        // No billing runnable exists here, so only the invite reference is cleared before
        // teardown.
        mInvitedEvent = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back press asks for confirmation first; confirming hangs up like onHangup.
        ClearMessageListDialog dialog = new ClearMessageListDialog(this, 6, "");
        dialog.show();
        dialog.setClearMsgOnClick(() -> {
            clickHangUp = true;
            exitRoomRequest(false);
        });
    }

    @Override
    void startCallRunnable(String nonce) {

    }

}
