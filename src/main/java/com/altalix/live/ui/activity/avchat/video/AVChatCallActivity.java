/*
 * Places an outgoing video call and bills it while it runs. onCreate lays the calling overlay over
 * rlRootView and requests a channel token. onSuccess uses the token to invite the peer and stores
 * the peer's account in the LiveInfo singleton. Once the call connects, the overlay is removed and
 * the top-panel clock starts. Each clock tick calls startCallRunnable, which either posts a
 * CallRunnable that sends a heartbeat and refreshes the price, or only refreshes the price.
 * Heartbeat results update the balance or end the call.
 */
package com.altalix.live.ui.activity.avchat.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.altalix.live.bean.HeartBeatBeans;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.dialog.ClearMessageListDialog;
import com.altalix.live.nertcvideo.RtcControlBean;
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.view.AVChatView;
import com.altalix.live.ui.view.TopPanelView;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.DecimalUtils;
import com.altalix.live.utils.LayoutParamsUtil;
import com.altalix.live.utils.ViewUtils;
import com.suke.widget.SwitchButton;

public class AVChatCallActivity extends AvChatActivity implements AVChatView.AvChatListener {
    /**
     * Counts the clock ticks handled by startCallRunnable, which increments it on every call.
     * refreshPriceUI multiplies prices by it to get a running total, so after 3 ticks at a video
     * price of 10 the base amount is 30.
     */
    int tag = 0;
    private AVChatView chatAnswerView;
    /**
     * The handler is bound to the main looper, so a posted CallRunnable runs on the UI thread and
     * refreshPriceUI can touch views; onDestroy removes any pending one.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Selects the fifth heartbeatto argument in CallRunnable: true sends 0 and false sends 1.
     */
    private boolean isAnchorCall;

    /**
     * 启动视频呼叫页面
     */
    public static void start() {

        Activity activity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(activity, AVChatCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Stores isAnswer as true only when the anchor user's initiator field equals the literal
        // "555555"; onSuccess and refreshPriceUI read this flag later.
        boolean answer = LiveInfo.getInstance().getAnchorUser().getIsInitiator().equals("555555");
        LiveInfo.getInstance().setAnswer(answer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an anchor user no callee can be chosen, so the screen closes, and the return
        // skips the rest of the setup.
        if (LiveInfo.getInstance().getAnchorUser()==null){
            finish();
            return;
        }
        anchorUser = LiveInfo.getInstance().getAnchorUser();
        chattersUser = LiveInfo.getInstance().getChattersUser();
        // The overlay is put in call mode, and this activity receives its onAnswer and onHangup
        // callbacks.
        chatAnswerView = new AVChatView(this);
        if (anchorUser == null) {
            finish();
        }
        chatAnswerView.isCall();
        chatAnswerView.setListener(this);
        ViewUtils.addView(rlRootView, LayoutParamsUtil.newParamsRelativeLayoutMM(), chatAnswerView);
        // The switch writes the inherited isBlur flag directly.
        chatAnswerView.getSwIsOpen().setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isOpen) {
                isBlur=isOpen;
            }
        });
        // The call itself is placed only when the token arrives in onSuccess; on failure,
        // showFailData leaves the room.
        mChannelTokenPresenter.getChannelToken();
    }

    @Override
    public void onSuccess(String channelInfo) {
        super.onSuccess(channelInfo);
        // The extra info sent with the invitation is the JSON of anchorUser when isAnswer is set,
        // otherwise chattersUser.
        String netInfo = GsonUtils.toJson(LiveInfo.getInstance().isAnswer() ? anchorUser : chattersUser);
        // The same initiator test as start(): a match makes chattersUser the callee, otherwise
        // anchorUser. The callee's accid is saved so that sendControl in onHeartBeatToFail targets
        // the same account.
        boolean answerAnchor = LiveInfo.getInstance().getAnchorUser().getIsInitiator().equals("555555");
        AvChatUserBean call = answerAnchor ? chattersUser : anchorUser;
        String userId = call.getAccid();
        LiveInfo.getInstance().setCallAccountId(userId);
        nertcVideoCall.call(String.valueOf(userId), ChannelType.VIDEO, channelInfo, netInfo);
    }

    @Override
    public void showFailData(String info) {
        // clickHangUp is false here, which marks this exit as not chosen by the user.
        clickHangUp = false;
        exitRoomRequest(true);
        ToastUtils.showShort(info);
    }

    @Override
    public void onCallRefuse() {
        // A local user who is not an anchor, while a chatters user is set, reports event "7"
        // against the anchor before the type-13 message is sent and the room is left.
        if (UserManager.getSPUser().getIs_anchor() != 1 && ObjectUtils.isNotEmpty(LiveInfo.getInstance().getChattersUser())) {
            UserInfoBean.ContentBean.UserBean userSp = UserManager.getUser();
            iPresenter.event(userSp.getUid(), userSp.getToken(), LiveInfo.getInstance().getAnchorUser().getUserId(), "7", 1);
        }
        LiveInfo.getInstance().sendOneToOneMsg(13, "", ChannelType.VIDEO);
        clickHangUp = true;
        exitRoomRequest(true);
    }

    @Override
    public void onCallEstablished() {
        // The overlay is removed once connected and its reference is cleared, so removal happens
        // only once.
        if (chatAnswerView != null) {
            ViewUtils.removeView(chatAnswerView);
            chatAnswerView = null;
        }
        // onClockLoop drives billing through startCallRunnable with a null nonce. onUpAudioTime
        // converts seconds to milliseconds for DateUtil.mil2mmss, so 125 s becomes 125000.
        mTopPanelView.setOnTimerClockLoop(new TopPanelView.OnTimerClockLoop() {
            @Override
            public void onClockLoop(long second) {
                startCallRunnable(null);
            }

            @Override
            public void takeSnapshot(long time) {
                // The snapshot is skipped once the anchor user has been cleared, for example by
                // exitRoom, and any exception it throws is swallowed.
                try {
                    if (ObjectUtils.isEmpty(LiveInfo.getInstance().getAnchorUser())) {
                        return;
                    }
                    getTakeSnapshot();
                } catch (Exception e) {

                }
            }

            @Override
            public void onUpAudioTime(long second) {
                evaluateDataBean.setTalk_time(DateUtil.mil2mmss(second * 1000));
            }
        });
        mTopPanelView.startClock(0);
    }

    @Override
    public void onHeartBeatToSuccess(HeartBeatBeans.ContentBean result) {
        // An empty heartbeat result is treated as the end of the call; otherwise the returned
        // balance is shown.
        if (ObjectUtils.isEmpty(result)) {
            exitRoomRequest(true);
        } else {
            mTopPanelView.upDateOtherUserPrice(result.getBalance());
        }
    }

    @Override
    public void onHeartBeatToFail(int errorCode, String jj_nonce) {
        // Error 103 is handled here only when the local side is not the answerer and the chatters
        // user's seek field is not "444444". Control "75" with the nonce is then sent to the
        // callee, and answerFeeDeduction is set, which changes the branch startCallRunnable takes
        // on later ticks. In the other 103 cases, super receives code 100 instead; every other
        // code is passed through unchanged.
        if (errorCode == 103) {
            if (!LiveInfo.getInstance().isAnswer() && !LiveInfo.getInstance().getChattersUser().getIsSeekChat().equals("444444")) {
                RtcControlBean rtcControlBean = new RtcControlBean("75");
                rtcControlBean.setJj_nonce(jj_nonce);
                nertcVideoCall.sendControl(LiveInfo.getInstance().getCallAccountId(), rtcControlBean);
                LiveInfo.getInstance().setAnswerFeeDeduction(true);
            } else {
                super.onHeartBeatToFail(100, "扣费失败");
            }
        } else {
            super.onHeartBeatToFail(errorCode, jj_nonce);
        }

    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly: confirming dialog type 6 hangs up with
        // exitRoomRequest(false), while every other exit path in this class passes true.
        ClearMessageListDialog dialog = new ClearMessageListDialog(this, 6, "");
        dialog.show();
        dialog.setClearMsgOnClick(() -> {
            clickHangUp = true;
            exitRoomRequest(false);
            dialog.dismiss();
        });
    }

    @Override
    public void onAnswer() {
        chatAnswerView.getTvWaitTip().setText("对方已拒绝");
        finish();
    }

    @Override
    public void onHangup() {
        LiveInfo.getInstance().sendOneToOneMsg(15, "", ChannelType.VIDEO);
        clickHangUp = true;
        exitRoomRequest(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recently created CallRunnable is referenced, so only that one can be
        // removed here.
        if (callRunnable != null) {
            handler.removeCallbacks(callRunnable);
        }
    }

    private CallRunnable callRunnable;

    /**
     * tag is incremented before any branch. Heartbeat with isAnchorCall true: the anchor is the
     * initiator and no fee deduction is set. Heartbeat with false: otherwise, the user's seek
     * field is "444444" and no fee deduction is set. Otherwise isAnchorCall becomes true, and a
     * heartbeat is sent only when the anchor is not the initiator, the user is not seeking and the
     * deduction is set; in every other case only the price is refreshed. Example: not initiator,
     * not seeking, no deduction leads to refreshPriceUI alone. postDelayed with 0 queues the work
     * on the main thread instead of running it inline. Exceptions, such as users cleared by
     * exitRoom, are logged.
     */
    @Override
    void startCallRunnable(String jj_nonce) {
        // 根据发起方、预约状态和扣费状态决定发送心跳或只刷新价格
        try {
            tag++;
            boolean anchoriSsInitiator = LiveInfo.getInstance().getAnchorUser().getIsInitiator().equals("555555");
            if (anchoriSsInitiator && !LiveInfo.getInstance().isAnswerFeeDeduction()) {
                isAnchorCall = true;
                callRunnable = new CallRunnable(jj_nonce);
                handler.postDelayed(callRunnable, 0);
            } else {
                isAnchorCall = false;
                boolean userIsSeekChat = LiveInfo.getInstance().getChattersUser().getIsSeekChat().equals("444444");
                if (userIsSeekChat && !LiveInfo.getInstance().isAnswerFeeDeduction()) {
                    callRunnable = new CallRunnable(jj_nonce);
                    handler.postDelayed(callRunnable, 0);
                } else {
                    isAnchorCall = true;
                    boolean anchorSeek = !LiveInfo.getInstance().getAnchorUser().getIsInitiator().equals("555555");

                    if (anchorSeek && !userIsSeekChat && LiveInfo.getInstance().isAnswerFeeDeduction()) {
                        callRunnable = new CallRunnable(jj_nonce);
                        handler.postDelayed(callRunnable, 0);
                    } else {
                        refreshPriceUI();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("计费异常", e);
        }
    }

    /**
     * When isAnswer is set or the user's seek field is "444444", the total ticket is videoPrice ×
     * tag × proportion, so 20 × 3 × 2 gives 120, and radiom_talk is round(audioPrice × rebate ×
     * tag). Otherwise both the shown price and radiom_talk use videoPrice × rebate × tag. In each
     * case the rebate is passed through DecimalUtils.isEmpty.
     */
    private void refreshPriceUI() {
        if (LiveInfo.getInstance().isAnswer()) {
            mTopPanelView.updateTotalTicket(LiveInfo.getInstance().getAnchorUser().getVideoPrice() * tag * UserManager.getProportion());
            evaluateDataBean.setRadiom_talk(String.valueOf(Math.round(LiveInfo.getInstance().getAnchorUser().getAudioPrice() * DecimalUtils.isEmpty(LiveInfo.getInstance().getAnchorUser().getRebate()) * tag)));
        } else {
            if(LiveInfo.getInstance().getChattersUser().getIsSeekChat().equals("444444")) {
                mTopPanelView.updateTotalTicket(LiveInfo.getInstance().getAnchorUser().getVideoPrice() * tag * UserManager.getProportion());
                evaluateDataBean.setRadiom_talk(String.valueOf(Math.round(LiveInfo.getInstance().getAnchorUser().getAudioPrice() * DecimalUtils.isEmpty(LiveInfo.getInstance().getAnchorUser().getRebate()) * tag)));
            }else {
                mTopPanelView.updatePrice(String.valueOf(LiveInfo.getInstance().getAnchorUser().getVideoPrice() * DecimalUtils.isEmpty(LiveInfo.getInstance().getAnchorUser().getRebate()) * tag));
                evaluateDataBean.setRadiom_talk(String.valueOf(Math.round(LiveInfo.getInstance().getAnchorUser().getVideoPrice() * DecimalUtils.isEmpty(LiveInfo.getInstance().getAnchorUser().getRebate()) * tag)));
            }

        }
    }

    /**
     * The jj_nonce given at construction is carried into the heartbeat; clock ticks pass null.
     */
    class CallRunnable implements Runnable {
        private String jj_nonce = null;

        public CallRunnable(String jj_nonce) {
            this.jj_nonce = jj_nonce;
        }

        @Override
        public void run() {

            try {

                // The arguments are the LiveInfo nonce, the peer's userId and accid, the local
                // account, 0 or 1 from isAnchorCall, a constant 0, and the nonce.
                iPresenter.heartbeatto(LiveInfo.getInstance().getNonce(),
                        LiveInfo.getInstance().getUserId(), LiveInfo.getInstance().getAccId(), UserManager.getAccount(), isAnchorCall ? 0 : 1, 0, jj_nonce);
                refreshPriceUI();
            } catch (Exception e) {
                LogUtils.e("计费异常", e);
            }

        }
    }

    /**
     * Returns true for this outgoing variant; HotChatActivity returns false.
     */
    @Override
    protected boolean callOut() {
        return true;
    }
}
