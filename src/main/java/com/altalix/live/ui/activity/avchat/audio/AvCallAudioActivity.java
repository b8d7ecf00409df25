/*
 * Runs the calling side of a one-to-one audio call on top of AvAudioActivity. initView lays a
 * waiting view over the root layout and requests a channel token, and onSuccess places the call
 * only once that token arrives. When the call is established, the overlay is removed and the top
 * panel clock calls startCallRunnable on each loop. That method raises the shared tag counter and
 * either posts a CallRunnable, which sends a heartbeat and refreshes the profit text, or refreshes
 * the profit text directly. Refusing, hanging up and a confirmed back press all set clickHangUp
 * before calling exitRoomRequest.
 */
package com.altalix.live.ui.activity.avchat.audio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.altalix.live.bean.HeartBeatBeans;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.dialog.ClearMessageListDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.ui.view.AvAudioView;
import com.altalix.live.ui.view.TopPanelView;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.DecimalUtils;
import com.altalix.live.utils.LayoutParamsUtil;
import com.altalix.live.utils.ViewUtils;

/**
 * ================================================
 * 语音呼叫界面
 * ================================================
 */
public class AvCallAudioActivity extends AvAudioActivity implements AvAudioView.AudioListener {
    private AvAudioView avAudioView;
    /**
     * Counts the calls to startCallRunnable, one per clock loop. The profit figures multiply by
     * it, so with audioPrice 10, proportion 0.5 and tag 3 the profit shown is round(10*3*0.5)=15.
     */
    int tag = 0;
    private CallRunnable callRunnable;
    /**
     * Bound to the main looper in the constructor, so posted CallRunnables update TextViews on the
     * UI thread.
     */
    private Handler handler;

    public AvCallAudioActivity() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static void start() {
        Activity activity = ActivityUtils.getTopActivity();
        Intent toCallSingle = new Intent(activity, AvCallAudioActivity.class);
        toCallSingle.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(toCallSingle);
        // Needs LiveInfo to already hold an anchor user, since its initiator flag is read here.
        // The answer flag becomes true exactly when that flag equals "555555".
        LiveInfo.getInstance().setAnswer(LiveInfo.getInstance().getAnchorUser().getIsInitiator().equals("555555"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // With no anchor user there is no one to call, so the activity finishes before any view is
        // built.
        if (LiveInfo.getInstance().getAnchorUser() == null) {
            finish();
            return;
        }
        anchorUser = LiveInfo.getInstance().getAnchorUser();
        chattersUser = LiveInfo.getInstance().getChattersUser();
        avAudioView = new AvAudioView(this);//语音中界面

        if (anchorUser == null) {
            finish();
        }
        avAudioView.isCall();
        avAudioView.setAudioListener(this);
        //添加音视频语音中界面
        ViewUtils.addView(rlRootView, LayoutParamsUtil.newParamsRelativeLayoutMM(), avAudioView);
        // The call itself is placed in onSuccess, which the token request triggers, so nothing is
        // dialled until a token is returned.
        mChannelTokenPresenter.getChannelToken();
    }

    /**
     * 拒绝接听
     */
    @Override
    public void onCallRefuse() {
        /*  事件埋点上报 */
        if (UserManager.getSPUser().getIs_anchor() != 1) {
            // The event with code "7" is reported only by non-anchor users, and only while a
            // chatters user exists.
            if (ObjectUtils.isNotEmpty(LiveInfo.getInstance().getChattersUser())) {
                UserInfoBean.ContentBean.UserBean userBean = UserManager.getUser();
                iPresenter.event(userBean.getUid(), userBean.getToken(), LiveInfo.getInstance().getAnchorUser().getUserId(), "7", 1);
            }
        }
        //发送拒绝消息
        LiveInfo.getInstance().sendOneToOneMsg(13, "", ChannelType.AUDIO);
        // clickHangUp is set before exitRoomRequest(true), so it is already true while the exit
        // runs.
        clickHangUp = true;
        exitRoomRequest(true);
    }

    @Override
    public void onCallEstablished() {
        if (avAudioView != null) {
            ViewUtils.removeView(avAudioView);
            avAudioView = null;
        }
        if (mTopPanelView != null) {
            // The clock starts from 0. Its loop callback drives billing through
            // startCallRunnable(null), which passes no nonce.
            mTopPanelView.startClock(0);
        }
        mTopPanelView.setOnTimerClockLoop(new TopPanelView.OnTimerClockLoop() {
            @Override
            public void takeSnapshot(long mss) {

            }

            @Override
            public void onClockLoop(long mss) {
                startCallRunnable(null);
            }

            @Override
            public void onUpAudioTime(long mss) {
                // mss is treated as seconds and multiplied by 1000 into milliseconds, so 75
                // becomes mil2mmss(75000) for both the label and the evaluation data.
                tvTime.setText(DateUtil.mil2mmss(mss * 1000));
                evaluateDataBean.setTalk_time(DateUtil.mil2mmss(mss * 1000));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recent CallRunnable is removed, because each startCallRunnable call
        // overwrites the field.
        if (callRunnable != null) {
            handler.removeCallbacks(callRunnable);
        }
    }

    @Override
    public void onAnswer() {
        avAudioView.getTvWaitTip().setText("\u5bf9\u65b9\u5df2\u62d2\u7edd");
        finish();
    }

    @Override
    public void onHangup() {
        // Sends message 13's counterpart 15 with an empty body, then exits the room the same way
        // as a refusal.
        LiveInfo.getInstance().sendOneToOneMsg(15, "", ChannelType.AUDIO);
        clickHangUp = true;
        exitRoomRequest(true);
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly. Only the dialog's confirm action exits, and it passes
        // false to exitRoomRequest, unlike the refuse and hang-up paths, which pass true.
        ClearMessageListDialog clearMessageListDialog = new ClearMessageListDialog(this, 6, "");
        clearMessageListDialog.show();
        clearMessageListDialog.setClearMsgOnClick(() -> {
            clickHangUp = true;
            exitRoomRequest(false);
            clearMessageListDialog.dismiss();
        });
    }

    @Override
    public void onSuccess(String channelToken) {
        super.onSuccess(channelToken);
        // Because start() set isAnswer from the same "555555" check used below, selfInfo is
        // normally the anchor user's JSON while the call goes to the chatters user, or the
        // reverse.
        String selfInfo = GsonUtils.toJson(LiveInfo.getInstance().isAnswer() ? anchorUser : chattersUser);
        String toAccId;
        if (LiveInfo.getInstance().getAnchorUser().getIsInitiator().equals("555555")) {
            toAccId = chattersUser.getAccid();
        } else {
            toAccId = anchorUser.getAccid();
        }
        // The target account is stored in LiveInfo before the call is made.
        LiveInfo.getInstance().setCallAccountId(toAccId);
        nertcVideoCall.call(String.valueOf(toAccId), ChannelType.AUDIO, channelToken, selfInfo);
    }

    /**
     * 开始结算计时
     */
    @Override
    protected void startCallRunnable(String nonce) {
        try {
            tag = tag + 1;
            // There are four cases: the initiator with no answer fee deduction posts a
            // CallRunnable, the non-initiator with answer fee deduction posts one, otherwise an
            // answering user sees price*tag*proportion, and otherwise price*rebate factor*tag.
            // Using postDelayed with delay 0 queues the work on the main looper instead of running
            // it inline.
            if (LiveInfo.getInstance().getAnchorUser().getIsInitiator().equals("555555") && !LiveInfo.getInstance().isAnswerFeeDeduction()) {
                //主叫
                callRunnable = new CallRunnable(nonce);
                handler.postDelayed(callRunnable, 0);
            } else if (!LiveInfo.getInstance().getAnchorUser().getIsInitiator().equals("555555") && LiveInfo.getInstance().isAnswerFeeDeduction()) {
                //被叫
                callRunnable = new CallRunnable(nonce);
                handler.postDelayed(callRunnable, 0);
            } else if (LiveInfo.getInstance().isAnswer()) {
                tvProfit.setText((String.valueOf(Math.round(LiveInfo.getInstance().getAnchorUser().getAudioPrice() * tag * UserManager.getProportion()))));
                evaluateDataBean.setRadiom_talk((String.valueOf(Math.round(LiveInfo.getInstance().getAnchorUser().getAudioPrice() * DecimalUtils.isEmpty(LiveInfo.getInstance().getAnchorUser().getRebate()) * tag))));
            } else if (ObjectUtils.isNotEmpty(LiveInfo.getInstance().getAnchorUser())) {
                // Example: audioPrice 20, a factor 0.6 from DecimalUtils.isEmpty(rebate) and tag 4
                // give round(48.0)=48 for both the label and evaluateDataBean.
                tvProfit.setText((String.valueOf(Math.round(LiveInfo.getInstance().getAnchorUser().getAudioPrice() * DecimalUtils.isEmpty(LiveInfo.getInstance().getAnchorUser().getRebate()) * tag))));
                evaluateDataBean.setRadiom_talk((String.valueOf(Math.round(LiveInfo.getInstance().getAnchorUser().getAudioPrice() * DecimalUtils.isEmpty(LiveInfo.getInstance().getAnchorUser().getRebate()) * tag))));
            }
        } catch (Exception e) {
            // Any exception, including a missing anchor user, is logged and swallowed, so one
            // failed tick does not stop the clock loop.
            LogUtils.e("计费异常", e);
        }
    }

    @Override
    public void onHeartBeatToSuccess(HeartBeatBeans.ContentBean contentBean) {
    }

    /**
     * Sends one heartbeat with LiveInfo's nonce and ids, the fixed arguments 0 and 1, and its own
     * nonce, then repeats the profit formulas. It reads tag when it runs, not when it is posted.
     */
    class CallRunnable implements Runnable {
        private String jj_nonce = null;

        public CallRunnable(String nonce) {
            this.jj_nonce = nonce;
        }

        @Override
        public void run() {
            try {
                iPresenter.heartbeatto(LiveInfo.getInstance().getNonce(), LiveInfo.getInstance().getUserId(), LiveInfo.getInstance().getAccId(), UserManager.getAccount(), 0, 1, jj_nonce);
                if (LiveInfo.getInstance().isAnswer()) {
                    tvProfit.setText((String.valueOf(Math.round(LiveInfo.getInstance().getAnchorUser().getAudioPrice() * tag * UserManager.getProportion()))));
                    evaluateDataBean.setRadiom_talk((String.valueOf(Math.round(LiveInfo.getInstance().getAnchorUser().getAudioPrice() * DecimalUtils.isEmpty(LiveInfo.getInstance().getAnchorUser().getRebate()) * tag))));
                } else if (ObjectUtils.isNotEmpty(LiveInfo.getInstance().getAnchorUser())) {
                    tvProfit.setText((String.valueOf(Math.round(LiveInfo.getInstance().getAnchorUser().getAudioPrice() * DecimalUtils.isEmpty(LiveInfo.getInstance().getAnchorUser().getRebate()) * tag))));
                    evaluateDataBean.setRadiom_talk((String.valueOf(Math.round(LiveInfo.getInstance().getAnchorUser().getAudioPrice() * DecimalUtils.isEmpty(LiveInfo.getInstance().getAnchorUser().getRebate()) * tag))));
                }
            } catch (Exception e) {
                LogUtils.e("计费异常", e);
            }
        }
    }

    @Override
    protected boolean callOut() {
        return true;
    }
}
