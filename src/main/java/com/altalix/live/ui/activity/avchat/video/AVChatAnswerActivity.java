/*
 * Runs the incoming video-call screen: static start() stores the caller bean, sets the anchor and
 * chatter roles and the answering flag on the LiveInfo singleton, then launches this activity
 * through a PendingIntent. initView reads the pending invite back from LiveInfo and lays an
 * AVChatView over the call. Answering checks balance, throttles taps and requests a channel token,
 * and onSuccess then accepts the invite. Once the call is established the overlay goes away, and
 * each top-panel clock tick posts an AnchorRunnable that may send a billing heartbeat, whose
 * result returns through onHeartBeatToSuccess or onHeartBeatToFail. Hang-up, refusal and confirmed
 * back press all set clickHangUp and call exitRoomRequest(false).
 */
package com.altalix.live.ui.activity.avchat.video;

import android.app.PendingIntent;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.altalix.live.bean.HeartBeatBeans;
import com.altalix.live.dialog.ClearMessageListDialog;
import com.altalix.live.dialog.MgsRechargeDialog;
import com.altalix.live.nertcvideo.RtcControlBean;
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.view.AVChatView;
import com.altalix.live.ui.view.TopPanelView;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.DecimalUtils;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.LayoutParamsUtil;
import com.altalix.live.utils.ViewUtils;

/**
 * 视频UI
 */
public class AVChatAnswerActivity extends AvChatActivity implements AVChatView.AvChatListener {
    /**
     * Static so start() can hand the caller bean to the instance it launches; each start() call
     * overwrites it. onAnswer, the snapshot callback and AnchorRunnable all read it.
     */
    private static AvChatUserBean avChatUserBeans;
    private AVChatView chatAnswerView;//接听UI界面
    /**
     * Latest billing runnable, kept so onDestroy can remove it if it is still queued.
     */
    private AnchorRunnable anchorRunnable;

    /**
     * Number of billing ticks since the call was established; AnchorRunnable multiplies the
     * per-tick price by it to get the running total.
     */
    int tag = 0;
    /**
     * Bound to the main looper, so billing runnables run on the UI thread and can touch
     * mTopPanelView.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public static void start(AvChatUserBean avChatUserBean) {
        avChatUserBeans = avChatUserBean;
        // With no activity on top it falls back to the application context, which is why
        // FLAG_ACTIVITY_NEW_TASK is added below.
        ContextWrapper context = ActivityUtils.getTopActivity();
        if (context == null) {
            context = Utils.getApp();
        }
        UserManager.wakeUpAndUnlock(context);
        Intent intent = new Intent(context, AVChatAnswerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, AVChatAnswerActivity.class);
        PendingIntent clickIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            // The initiator marker puts this side in the non-answering role: the bean becomes the
            // anchor, and the chatter is built from its id, timestamp and rstrd. In the other two
            // branches the bean is the chatter and a built anchor is stored, and those branches
            // differ only in the second argument to createAnchorsUser.
            if (avChatUserBean.getIsInitiator().equals("555555")) {
                LiveInfo.getInstance().setAnswer(false);
                LiveInfo.getInstance().setAnchorUser(avChatUserBean);
                LiveInfo.getInstance().setChattersUser(UserManager.createCallAnchorsUser(avChatUserBean.getUserId(), Long.parseLong(avChatUserBean.getTimestamp()), avChatUserBean.getRstrd()));
            } else if (avChatUserBean.getIsSeekChat().equals("444444")) {
                //判断是不是系统主动邀请用户
                LiveInfo.getInstance().setAnswer(true);
                LiveInfo.getInstance().setChattersUser(avChatUserBean);
                LiveInfo.getInstance().setAnchorUser(UserManager.createAnchorsUser(avChatUserBean.getUserId(), "444444", "000000"));
            } else {
                LiveInfo.getInstance().setAnswer(true);
                LiveInfo.getInstance().setChattersUser(avChatUserBean);
                LiveInfo.getInstance().setAnchorUser(UserManager.createAnchorsUser(avChatUserBean.getUserId(), "1111", "000000"));
            }
            // Sent only after LiveInfo holds both users, because initView copies anchorUser and
            // chattersUser from LiveInfo.
            clickIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // If the PendingIntent was cancelled, the room state set above is cleared through
            // exitRoom.
            LogUtils.i(e.getMessage(), "启动失败");
            LiveInfo.getInstance().exitRoom();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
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
        //添加一层UI
        chatAnswerView = new AVChatView(this);
        chatAnswerView.setListener(this);
        // The overlay fills the root layout and stays until onCallEstablished removes it.
        ViewUtils.addView(rlRootView, LayoutParamsUtil.newParamsRelativeLayoutMM(), chatAnswerView);

        // When the custom info contains the seek-chat marker, the call buttons are hidden and
        // autoAnswer is started instead.
        if (ObjectUtils.isNotEmpty(mInvitedEvent.getCustomInfo())
                && mInvitedEvent.getCustomInfo().contains("444444")) {//如果是系统主动调用
            chatAnswerView.isShowActionCall(false);
            chatAnswerView.autoAnswer();
        } else {
            chatAnswerView.isShowActionCall(true);
        }
    }

    /**
     * Time of the last onAnswer that passed the balance check, used by block().
     */
    private long lastSendMsgTime = 0;

    /**
     * Returns true when less than 4000 ms have passed since the previous call, and it always
     * stores the new time. Taps at t, t+3000 and t+8000 give false, true, false: the second is
     * 3000 ms after the first, and the third is 5000 ms after the second.
     */
    public boolean block() {
        boolean block = System.currentTimeMillis() - lastSendMsgTime < 4000;
        lastSendMsgTime = System.currentTimeMillis();
        return block;
    }

    @Override
    public void onAnswer() {
        // For a non-anchor account the bean's balance is first copied into the user and then
        // compared with the video price. With a price of 60 and a balance of 50 the recharge
        // dialog opens and the answer stops before block() runs.
        if (UserManager.getSPUser().getIs_anchor() != 1) {
            //非主播，用户余额不足，不可继续音频
            UserManager.getUser().setBalance(avChatUserBeans.getBalance());
            if (avChatUserBeans.getVideoPrice() > UserManager.getBalance()) {
                MgsRechargeDialog chargeDialog = new MgsRechargeDialog(this);
                chargeDialog.setCanceledOnTouchOutside(false);
                chargeDialog.show();
                return;
            }
        }
        // A throttled tap does nothing. Otherwise the live player is closed before the token
        // request, and the call continues in onSuccess.
        if (!block()) {
            //先关闭直播观看
            UserManager.finishLivePlayerActivity();
            //获取token回调
            mChannelTokenPresenter.getChannelToken();
        }
    }

    @Override
    public void onSuccess(String token) {
        // The same InviteParamBuilder built from the stored invite is used for accept and, on code
        // 9, for reject.
        super.onSuccess(token);
        InviteParamBuilder mInviteParamBuilder = new InviteParamBuilder(mInvitedEvent.getChannelBaseInfo().getChannelId(),
                mInvitedEvent.getFromAccountId(), mInvitedEvent.getRequestId());
        nertcVideoCall.accept(mInviteParamBuilder, token, new RequestCallbackWrapper<ChannelFullInfo>() {
            @Override
            public void onResult(int code, ChannelFullInfo channelFullInfo, Throwable exception) {
                // On success the answer event is reported only when LiveInfo has a user id;
                // without one nothing further happens here.
                if (code == 200) {
                    if (ObjectUtils.isNotEmpty(LiveInfo.getInstance().getUserId())) {
                        //接听接口
                        iPresenter.event(UserManager.getUserId()
                                , UserManager.getUserToken(),
                                LiveInfo.getInstance().getUserId(), "1", 1, channelFullInfo.getChannelId());
                        LogUtils.e("主播");
                    }
                } else if (code == 1000) {
                    LogUtils.e("电话未接通" + exception.getMessage());
                    ToastUtils.showShort("接听失败,当前网络不佳，请稍后再试");
                    clickHangUp = true;
                    HttpPostUtils.setCallLog("云信异常:" + exception.getMessage(), LiveInfo.getInstance().getUserId());
                    exitRoomRequest(false);
                } else {
                    LogUtils.e("电话未接通" + code);
                    ToastUtils.showShort("接听失败,错误码 " + code);
                    clickHangUp = true;
                    if (code == 9) {//呼叫方取消呼叫
                        // Custom info is set on the builder before it is passed to reject.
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
        // The overlay is nulled after it is removed, so a second establish event skips the
        // removal. The clock starts from 0.
        if (chatAnswerView != null) {
            //隐藏ui
            ViewUtils.removeView(chatAnswerView);
            chatAnswerView = null;
        }
        if (mTopPanelView != null) {
            //开始计时
            mTopPanelView.startClock(0);
        }

        //计时器回调
        mTopPanelView.setOnTimerClockLoop(new TopPanelView.OnTimerClockLoop() {
            @Override
            public void onClockLoop(long talk_time) {

                //开始心跳计费
                startCallRunnable(null);
            }

            @Override
            public void takeSnapshot(long talk_time) {
                if (ObjectUtils.isEmpty(avChatUserBeans)) return;
                getTakeSnapshot();
            }

            @Override
            public void onUpAudioTime(long second) {
                // Seconds are converted to milliseconds for DateUtil.mil2mmss, so 75 becomes
                // 75000.
                evaluateDataBean.setTalk_time(DateUtil.mil2mmss(second * 1000));
            }
        });
    }

    /**
     * 开始对方扣费
     */
    @Override
    void startCallRunnable(String nonce) {
        // Replaces the stored runnable and queues it once with no delay. The nonce is forwarded as
        // jj_nonce to the heartbeat.
        anchorRunnable = new AnchorRunnable(nonce);
        handler.postDelayed(anchorRunnable, 0);
    }

    /**
     * 心跳回调
     */
    @Override
    public void onHeartBeatToSuccess(HeartBeatBeans.ContentBean data) {

        // An empty heartbeat result ends the call with exitRoomRequest(true); otherwise the
        // returned balance is shown for the other user.
        if (ObjectUtils.isEmpty(data)) {
            exitRoomRequest(true);
        } else {

            mTopPanelView.upDateOtherUserPrice(data.getBalance());
        }

    }

    /**
     * 心跳失败
     */
    @Override
    public void onHeartBeatToFail(int err, String message) {

        if (err == 103) {//余额不足
            // For code 103 on the non-answering side, a control message carrying the error message
            // as jj_nonce goes to the call account. The answerFeeDeduction flag is then set, which
            // moves later AnchorRunnable ticks into their second billing branch. On the answering
            // side the failure is passed up as code 100.
            if (!LiveInfo.getInstance().isAnswer()) {
                RtcControlBean controlBean = new RtcControlBean("75");
                controlBean.setJj_nonce(message);
                nertcVideoCall.sendControl(LiveInfo.getInstance().getCallAccountId(), controlBean);
                LiveInfo.getInstance().setAnswerFeeDeduction(true);
            } else {
                super.onHeartBeatToFail(100, "扣费失败");
            }
        } else {
            super.onHeartBeatToFail(err, message);
        }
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
        // Clears the invite and removes any queued billing run so it cannot fire after the
        // activity is destroyed.
        mInvitedEvent = null;
        //取消handler传递的msg参数（runnable对象）
        if (anchorRunnable != null) {
            handler.removeCallbacks(anchorRunnable);
        }
        super.onDestroy();
    }

    class AnchorRunnable implements Runnable {
        private String jj_nonce = null;

        public AnchorRunnable(String jj_nonce) {
            this.jj_nonce = jj_nonce;
        }

        @Override
        public void run() {
            try {
                //扣费请求网络（计费）
                tag++;
                // Neither marker and no fee-deduction flag sends a heartbeat with 0. Either marker
                // with the flag set sends 1 for seek-chat and otherwise 0. Every other case sends
                // no heartbeat, but tag still counts and the total still updates.
                if (!avChatUserBeans.getIsSeekChat().equals("444444") && !avChatUserBeans.getIsInitiator().equals("555555") && !LiveInfo.getInstance().isAnswerFeeDeduction()) {
                    //在线心跳计费
                    iPresenter.heartbeatto(LiveInfo.getInstance().getNonce(),
                            LiveInfo.getInstance().getUserId(), LiveInfo.getInstance().getAccId(), UserManager.getAccount(), 0, 0, jj_nonce);
                } else if ((avChatUserBeans.getIsSeekChat().equals("444444") || avChatUserBeans.getIsInitiator().equals("555555")) && LiveInfo.getInstance().isAnswerFeeDeduction()) {

                    //在线心跳计费
                    if (avChatUserBeans.getIsSeekChat().equals("444444")) {
                        iPresenter.heartbeatto(LiveInfo.getInstance().getNonce(),
                                LiveInfo.getInstance().getUserId(), LiveInfo.getInstance().getAccId(), UserManager.getAccount(), 1, 0, jj_nonce);
                    } else {
                        iPresenter.heartbeatto(LiveInfo.getInstance().getNonce(),
                                LiveInfo.getInstance().getUserId(), LiveInfo.getInstance().getAccId(), UserManager.getAccount(), 0, 0, jj_nonce);
                    }
                }

                // On the answering side without seek-chat the total is video_per_pay × tag ×
                // proportion, for example 10 × 3 × 0.5 = 15. Otherwise it is videoPrice × rebate ×
                // tag. The evaluation record stores the total rounded.
                if (LiveInfo.getInstance().isAnswer() && !avChatUserBeans.getIsSeekChat().equals("444444")) {
                    mTopPanelView.updateTotalTicket(UserManager.getUser().getVideo_per_pay() * tag * UserManager.getProportion());
                    evaluateDataBean.setRadiom_talk(String.valueOf(Math.round(UserManager.getUser().getVideo_per_pay() * tag * UserManager.getProportion())));
                } else {
                    mTopPanelView.updateTotalTicket(avChatUserBeans.getVideoPrice() * DecimalUtils.isEmpty(avChatUserBeans.getRebate()) * tag);
                    evaluateDataBean.setRadiom_talk(String.valueOf(Math.round(avChatUserBeans.getVideoPrice() * DecimalUtils.isEmpty(avChatUserBeans.getRebate()) * tag)));
                }
            } catch (Exception e) {
                // Any exception in a tick is logged here, so it does not escape the handler onto
                // the main thread.
                LogUtils.e("计费异常", e);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back press does not finish directly. It opens a confirmation dialog, and confirming
        // hangs up the same way onHangup does.
        ClearMessageListDialog dialog = new ClearMessageListDialog(this, 6, "");
        dialog.show();
        dialog.setClearMsgOnClick(() -> {
            clickHangUp = true;
            exitRoomRequest(false);
        });
    }


}
