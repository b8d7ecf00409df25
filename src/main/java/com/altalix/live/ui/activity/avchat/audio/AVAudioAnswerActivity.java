/*
 * Handles the receiving side of a one-to-one audio call. start stores the caller's AvChatUserBean
 * in a static field, fills LiveInfo with the anchor and chatter users, and launches this activity;
 * initView reads those users back and shows an AvAudioView answer panel. Answering checks the
 * balance, throttles taps and requests a channel token, and onSuccess accepts the NIM signalling
 * invite with the checksum it receives, then reports the result or exits the room. Once the call
 * is established, the top panel's clock ticks post AnchorRunnable on a main-thread handler, which
 * sends heartbeats and recomputes the displayed profit.
 */
package com.altalix.live.ui.activity.avchat.audio;

import android.app.PendingIntent;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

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
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.ui.view.AvAudioView;
import com.altalix.live.ui.view.TopPanelView;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.DecimalUtils;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.LayoutParamsUtil;
import com.altalix.live.utils.ViewUtils;

/**
 * 点对点应答音频
 */
public class AVAudioAnswerActivity extends AvAudioActivity implements AvAudioView.AudioListener {


    /**
     * Answer panel added in initView; onCallEstablished removes it and nulls this field.
     */
    private AvAudioView avAudioView;
    /**
     * Number of AnchorRunnable runs for this activity instance, starting at 0; the displayed
     * profit is this count times a per-tick rate.
     */
    int tag = 0;
    /**
     * Bound to the main looper so AnchorRunnable can update TextViews directly.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static so start can hand the caller to an instance that does not exist yet; onAnswer and
     * AnchorRunnable read it, so start must have run first, and a later start replaces it for
     * every instance.
     */
    private static  AvChatUserBean avChatUserBeans;
    /**
     * Only the latest posted runnable is kept, and that is the one onDestroy removes.
     */
    private AnchorRunnable anchorRunnable;

    public static void start(AvChatUserBean user) {
        avChatUserBeans = user;
        ContextWrapper activity = ActivityUtils.getTopActivity();
        if (null == activity) {
            activity = Utils.getApp();
        }
        UserManager.wakeUpAndUnlock(activity);
        Intent intent = new Intent(activity, AVAudioAnswerActivity.class);
        // NEW_TASK is needed when activity is the Application context from Utils.getApp;
        // SINGLE_TOP reuses an instance already on top instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(activity, AVAudioAnswerActivity.class);
        // The PendingIntent is sent only after LiveInfo is filled below, so initView finds the
        // anchor and chatter users it reads.
        PendingIntent call = PendingIntent.getActivity(activity, 0, intent, 0);
        try {
            // Three role setups keyed on marker strings. When getIsInitiator is "555555", this
            // side is not the answerer: the caller becomes the anchor and a chatter is built from
            // its id, timestamp and rstrd. Otherwise this side answers and the caller is the
            // chatter; the created anchor user gets "444444" when getIsSeekChat matches that value
            // and "1111" in every other case.
            if(user.getIsInitiator().equals("555555")) {
                LiveInfo.getInstance().setAnswer(false);
                LiveInfo.getInstance().setAnchorUser(user);
                LiveInfo.getInstance().setChattersUser(UserManager.createCallAnchorsUser(user.getUserId(), Long.parseLong(user.getTimestamp()), user.getRstrd()));

            }else if (user.getIsSeekChat().equals("444444")) {
                LiveInfo.getInstance().setAnswer(true);
                LiveInfo.getInstance().setChattersUser(user);
                LiveInfo.getInstance().setAnchorUser(UserManager.createAnchorsUser(user.getUserId(), "444444", "000000"));
            }else{
                LiveInfo.getInstance().setAnswer(true);
                LiveInfo.getInstance().setChattersUser(user);
                LiveInfo.getInstance().setAnchorUser(UserManager.createAnchorsUser(user.getUserId(), "1111", "000000"));

            }
            call.send();
        } catch (PendingIntent.CanceledException e) {
            // If the PendingIntent was cancelled the activity never starts, so the room state set
            // up in LiveInfo is torn down.
            LogUtils.i(e.getMessage(), "启动失败");
            LiveInfo.getInstance().exitRoom();
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Without an invite event and its custom info there is nothing to accept, so the activity
        // closes before any view is added.
        mInvitedEvent = LiveInfo.getInstance().getInvitedEvent();
        if (ObjectUtils.isEmpty(mInvitedEvent) || ObjectUtils.isEmpty(mInvitedEvent.getCustomInfo())) {
            finish();
            return;
        }
        anchorUser = LiveInfo.getInstance().getAnchorUser();
        chattersUser = LiveInfo.getInstance().getChattersUser();
        avAudioView = new AvAudioView(this);
        avAudioView.setAudioListener(this);
        ViewUtils.addView(rlRootView, LayoutParamsUtil.newParamsRelativeLayoutMM(), avAudioView);
        //CUSTOM 用户返回 则跳自动接听
        if (ObjectUtils.isNotEmpty(mInvitedEvent.getCustomInfo()) && mInvitedEvent.getCustomInfo().equalsIgnoreCase("ASKCHAT")) {
            avAudioView.isShowActionCall(false);
            avAudioView.autoAnswer();
        }else{
            avAudioView.isShowActionCall(true);
        }

    }
    private long lastSendMsgTime = 0;

    /**
     * Returns true when the previous call was under 4000 ms ago, and it always records the current
     * time, so repeated taps keep extending the window. For example, calls at 0 ms, 3000 ms and
     * 6000 ms return false, true, true; the first is false because lastSendMsgTime starts at 0.
     */
    public boolean block() {
        boolean block = System.currentTimeMillis() - lastSendMsgTime < 4000;
        lastSendMsgTime = System.currentTimeMillis();
        return block;
    }

    @Override
    public void onAnswer() {
        //余额不足弹充值框
        if(UserManager.getSPUser().getIs_anchor()!=1) {
            UserManager.getUser().setBalance(avChatUserBeans.getBalance());
            if (avChatUserBeans.getAudioPrice() > UserManager.getBalance()) {


                MgsRechargeDialog rechargeDialog = new MgsRechargeDialog(this);
                rechargeDialog.setCanceledOnTouchOutside(false);
                rechargeDialog.show();
                return;
            }
        }
        // The throttle runs after the balance check, so the recharge path leaves lastSendMsgTime
        // unchanged; a second accepted tap within 4 s is ignored, which prevents a second token
        // request.
        if (!block()) {
            UserManager.finishLivePlayerActivity();
            mChannelTokenPresenter.getChannelToken();
        }
    }

    @Override
    public void onSuccess(String checksum) {
        super.onSuccess(checksum);
        // 接听通话
        InviteParamBuilder param = new InviteParamBuilder(mInvitedEvent.getChannelBaseInfo().getChannelId(), mInvitedEvent.getFromAccountId(), mInvitedEvent.getRequestId());
        // Code 200 reports the accepted channel to the server, but only when LiveInfo has a user
        // id. Every other code sets clickHangUp, shows a toast, writes a call log and exits the
        // room.
        nertcVideoCall.accept(param, checksum, new RequestCallbackWrapper<ChannelFullInfo>() {
            @Override
            public void onResult(int code, ChannelFullInfo channelFullInfo, Throwable throwable) {
                if (code == 200) {
                    if (ObjectUtils.isNotEmpty(LiveInfo.getInstance().getUserId())) {
                        iPresenter.event(UserManager.getUserId(), UserManager.getUserToken(), LiveInfo.getInstance().getUserId(), "1", 1, channelFullInfo.getChannelId());
                        LogUtils.e("主播");
                    }

                } else if (code == 1000) {
                    LogUtils.e("电话未接通" + throwable.getMessage());
                    ToastUtils.showShort("接听失败,当前网络不佳，请稍后再试");
                    clickHangUp = true;
                    HttpPostUtils.setCallLog("云信异常:"+throwable.getMessage(),LiveInfo.getInstance().getUserId());
                    exitRoomRequest(false);
                } else {
                    LogUtils.e("电话未接通" + code);
                    ToastUtils.showShort("接听失败,错误码 " + code);
                    clickHangUp = true;
                    // For code 9 the invite is also rejected with custom info "601" before
                    // leaving, reusing the builder that was passed to accept.
                    if (code == 9) {
                        param.customInfo("601");
                        nertcVideoCall.reject(param);
                    }
                    HttpPostUtils.setCallLog("云信code2:"+code,LiveInfo.getInstance().getUserId());
                    exitRoomRequest(false);
                }
            }
        });
    }

    @Override
    public void onCallRefuse() {
        // clickHangUp is set before exitRoomRequest so the flag is already true while the exit
        // runs; onHangup and the back dialog follow the same order.
        clickHangUp = true;
        exitRoomRequest(false);
    }

    @Override
    public void onCallEstablished() {
        // The answer panel is dropped once the call connects, and nulling the field makes a
        // repeated callback skip this step.
        if (avAudioView != null) {
            ViewUtils.removeView(avAudioView);
            avAudioView = null;
        }
        if (mTopPanelView != null) {
            // The clock restarts from 0, so talk time counts from the moment of connection.
            mTopPanelView.startClock(0);
        }
        mTopPanelView.setOnTimerClockLoop(new TopPanelView.OnTimerClockLoop() {
            @Override
            public void onClockLoop(long clock) {
                // Each clock loop posts a fresh AnchorRunnable with no nonce, so tag ends up
                // counting loops.
                startCallRunnable(null);
            }

            @Override
            public void onUpAudioTime(long clock) {
                // clock is in seconds and is multiplied by 1000 before formatting; the same text
                // is stored as the talk time in the evaluation data.
                tvTime.setText(DateUtil.mil2mmss(clock * 1000));
                evaluateDataBean.setTalk_time(DateUtil.mil2mmss(clock * 1000));
            }

            @Override
            public void takeSnapshot(long clock) {

            }
        });
    }

    @Override
    public void onHangup() {
        clickHangUp = true;
        exitRoomRequest(false);
    }

    @Override
    protected void onDestroy() {
        // Clears the invite, cancels the latest pending runnable so it cannot update views after
        // destruction, and leaves the room before the base class tears down.
        mInvitedEvent = null;
        if(anchorRunnable!=null){
            handler.removeCallbacks(anchorRunnable);
        }
        exitRoomRequest(false);
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; only confirming the dialog hangs up and exits.
        ClearMessageListDialog dialog=new ClearMessageListDialog(this,6,"");
        dialog.show();
        dialog.setClearMsgOnClick(() -> {
            clickHangUp = true;
            exitRoomRequest(false);
        });
    }

    @Override
    protected void startCallRunnable(String nonce) {
        // A zero delay still queues the run on the main looper instead of running it inline.
        anchorRunnable = new AnchorRunnable(nonce);
        handler.postDelayed(anchorRunnable, 0);
    }

    @Override
    protected boolean callOut() {
        // Always reports false to the base class for this answering activity.
        return false;
    }

    @Override
    public void onHeartBeatToSuccess(HeartBeatBeans.ContentBean contentBean) {

    }


    class AnchorRunnable implements Runnable {
        private  String jj_nonce=null;
        public   AnchorRunnable( String jj_nonce){
            this.jj_nonce=jj_nonce;
        }
        @Override
        public void run() {
            try {
                tag = tag + 1;
                // A heartbeat goes out only when the two tests agree: either the caller is not the
                // "555555" initiator and answer fee deduction is off, or it is that initiator and
                // deduction is on. In the mixed cases no heartbeat is sent for this tick, but tag
                // still advances.
                if (!avChatUserBeans.getIsInitiator().equals("555555") && !LiveInfo.getInstance().isAnswerFeeDeduction()) {
                    iPresenter.heartbeatto(LiveInfo.getInstance().getNonce(), LiveInfo.getInstance().getUserId(), LiveInfo.getInstance().getAccId(), UserManager.getAccount(), 0,1, jj_nonce);
                } else if (avChatUserBeans.getIsInitiator().equals("555555") && LiveInfo.getInstance().isAnswerFeeDeduction()) {
                    iPresenter.heartbeatto(LiveInfo.getInstance().getNonce(), LiveInfo.getInstance().getUserId(), LiveInfo.getInstance().getAccId(), UserManager.getAccount(), 0,1, jj_nonce);
                }
                if (LiveInfo.getInstance().isAnswer()) {
                    // Answerer profit is per-tick pay times ticks times the user's proportion,
                    // rounded; for example, pay 10, tag 3 and proportion 0.5 give 15.
                    tvProfit.setText(String.valueOf(Math.round(UserManager.getUser().getAudio_per_pay() * tag * UserManager.getProportion())));
                    evaluateDataBean.setRadiom_talk(String.valueOf(Math.round(UserManager.getUser().getAudio_per_pay() * tag * UserManager.getProportion())));
                } else {
                    // Otherwise profit is the caller bean's audio price times its rebate, as
                    // returned by DecimalUtils.isEmpty, times tag; for example, price 30, rebate
                    // 0.4 and tag 2 give 24.
                    tvProfit.setText(String.valueOf(Math.round(avChatUserBeans.getAudioPrice() * DecimalUtils.isEmpty(avChatUserBeans.getRebate()) * tag )));
                    evaluateDataBean.setRadiom_talk(String.valueOf(Math.round(avChatUserBeans.getAudioPrice() * DecimalUtils.isEmpty(avChatUserBeans.getRebate()) * tag )));

                }

            } catch (Exception e) {
                // Any exception is logged and swallowed, so one failed tick does not crash the
                // main thread and later ticks still run.
                LogUtils.e("AnchorRunnable", e);
            }


        }
    }
}
