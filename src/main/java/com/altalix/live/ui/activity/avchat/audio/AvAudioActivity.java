/*
 * Runs the screen for a one-to-one audio call on the shared NERTCVideoCall instance, with its
 * ringing, gifting, price display and teardown. initView sets window flags, creates the
 * presenters, builds the gift-play and top-panel views, fills the peer's details and registers
 * nertcCallingDelegate. The delegate callbacks, the hang-up button and heartbeat failures lead
 * into exitRoomRequest or hangUpAndFinish. Those report a call event through iPresenter, end the
 * call in the SDK, reset shared IMHelper and LiveInfo state and finish the activity. Subclasses
 * choose the call direction through callOut, react to a connected call in onCallEstablished and
 * receive the billing nonce in startCallRunnable.
 */
package com.altalix.live.ui.activity.avchat.audio;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.EvaluateDataBean;
import com.altalix.live.bean.GiftVideoBean;
import com.altalix.live.bean.HeartBeatBeans;
import com.altalix.live.bean.SendGiftsBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.dialog.ExitRoomDialog;
import com.altalix.live.dialog.giftDialog.ReceivedLiveGiftDialog;
import com.altalix.live.nertcvideo.RtcControlBean;
import com.altalix.live.nertcvideo.model.NERTCCallingDelegate;
import com.altalix.live.nertcvideo.model.NERTCVideoCall;
import com.altalix.live.presenter.activity.avchat.AvChatIPresenter;
import com.altalix.live.presenter.activity.avchat.AvChatPresenterImp;
import com.altalix.live.presenter.activity.channeltoken.ChannelTokenPresenter;
import com.altalix.live.presenter.activity.channeltoken.ChannelTokenPresenterImp;
import com.altalix.live.ui.activity.EvaluateActivity;
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.ui.activity.avchat.avchat.GiftBeanxx;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.LiveGiftDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomGiftMsg;
import com.altalix.live.ui.view.RoomGiftPlayView;
import com.altalix.live.ui.view.TopPanelView;
import com.altalix.live.utils.DecimalUtils;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.SoundPoolUtils;
import com.altalix.live.utils.StatusBarUtil;
import com.altalix.live.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for the audio call screen; the answering side and the calling side are told apart
 * through LiveInfo.isAnswer() and callOut().
 */
public abstract class AvAudioActivity extends BaseActivity implements AvChatIPresenter.IAvChatView<AvChatIPresenter.IAvChatPresenter>, ChannelTokenPresenter.IChannelTokenView, TopPanelView.GiftProfitCallBack {

    /**
     * Minimum gap in milliseconds between two gift-dialog opens, enforced by block().
     */
    private static final int DELAY_TIME = 1000;
    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_diamond)
    TextView tvDiamonds;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.iv_hangup)
    ImageView ivHangup;
    @BindView(android.R.id.content)
    View mRootView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_wait_bg)
    ImageView iv_wait_bg;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.fl_top_panel)
    FrameLayout flTopPanel;
    @BindView(R.id.fl_live_gift_play)
    FrameLayout flLiveGiftPlay;
    @BindView(R.id.tv_gift_profit)
    TextView tvGiftProfit;
    @BindView(R.id.lin_tip)
    LinearLayout linTip;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_mic)
    ImageView ivMic;
    @BindView(R.id.iv_speaker)
    ImageView ivSpeaker;

    protected RoomGiftPlayView mRoomGiftPlayView;
    protected LiveGiftDialog mGiftDialog;
    protected TopPanelView mTopPanelView;
    private ReceivedLiveGiftDialog mReceivedLiveGiftDialog;
    protected EvaluateDataBean evaluateDataBean;

    /**
     * Running tally of gifts played in this room, one entry per gift as matched by GiftBeanxx
     * equality in indexOf, with its count raised on repeats; handed to the top panel after every
     * played gift.
     */
    protected ArrayList<GiftBeanxx> gifts = new ArrayList<>();

    @Override
    protected int getLayout() {
        return (R.layout.activity_av_audio);
    }

    protected AvChatIPresenter.IAvChatPresenter iPresenter;
    protected ChannelTokenPresenter.IChannelTokenPresenter mChannelTokenPresenter;
    protected AvChatUserBean anchorUser, chattersUser;


    //视频/音频
    protected NERTCVideoCall nertcVideoCall;
    protected InvitedEvent mInvitedEvent;
    protected int state;
    /**
     * Makes exitRoomRequest run its reporting and teardown once, even when several callbacks (peer
     * hang-up, error, delayed reject) each try to end the call.
     */
    private boolean isHangup = false;
    /**
     * Local toggle states, pushed to the SDK and mirrored in the selected state of ivSpeaker and
     * ivMic.
     */
    private boolean speakerMode = false;
    private boolean microPhoneMute = false;

    /**
     * Set to true when the call ends through the confirm dialog or the peer's hang-up, and to
     * false when it ends through an SDK error, a rejection or a busy signal.
     */
    protected boolean clickHangUp = false;

    /**
     * Becomes true when the peer enters the call; it picks hangup over reject or cancel in
     * hangUpAndFinish and picks the event code in exitRoomRequest.
     */
    protected boolean isSuccessCall = false;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The tip banner appears only when a non-empty tip is stored; the close icon hides it
        // again.
        if (ObjectUtils.isNotEmpty(UserManager.getVideoTip())) {
            tvTip.setText(UserManager.getVideoTip());
            linTip.setVisibility(View.VISIBLE);
        }
        ivClose.setOnClickListener(v -> linTip.setVisibility(View.GONE));

        // Swipe-back is disabled so the call screen cannot be dismissed by gesture; the next flags
        // let it show over the lock screen, wake the display and keep it on.
        getSwipeBackLayout().setEnableGesture(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Portrait is requested on every release except API 26 exactly.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The presenter instances are not kept here; iPresenter and mChannelTokenPresenter are set
        // only through getPresenter and getChannelTokenPresenter, and iPresenter must be set
        // before any call path reports an event.
        new AvChatPresenterImp(this);
        new ChannelTokenPresenterImp(this);
        StatusBarUtil.checkDeviceHasNavigationBar(this, R.color.bar);
        //初始化控件
        initView();
        initSDK();
        HttpPostUtils.getGiftList();
    }

    /**
     * evaluateDataBean is created first because onProfit, onUserHangup and showEvaluate all read
     * or write it; the notification config set here is reverted in onDestroy.
     */
    private void initView() {
        evaluateDataBean = new EvaluateDataBean();
        addRoomGiftPlayView();
        NIMClient.updateStatusBarNotificationConfig(IMHelper.getStatusBarConfig(true));
        addTopPanel();
        showData();
    }

    /**
     * Passes a 30000 ms call timeout and turns the camera off for audio only. The receiving side
     * starts ringing at once, while the calling side waits for onJoinChannel.
     */
    protected void initSDK() {
        nertcVideoCall = NERTCVideoCall.sharedInstance(this);
        nertcVideoCall.setTimeOut(30000);
        nertcVideoCall.addDelegate(nertcCallingDelegate);
        nertcVideoCall.enableCamera(false);
        if (!callOut()) {
            initRing();
        }
    }

    private void initRing() {
        SoundPoolUtils.getInstance().onStart();
        SoundPoolUtils.getInstance().startPlaySong();
    }


    /**
     * Mic and speaker taps flip the local flag, apply it in the SDK and mirror it in the icon.
     * Hang-up goes through a confirmation dialog, and gift taps go through the throttled
     * onClickGift.
     */
    @OnClick({R.id.iv_gift, R.id.iv_mic, R.id.iv_speaker, R.id.iv_hangup})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mic:
                //关闭麦克风
                microPhoneMute = !microPhoneMute;
                nertcVideoCall.setMicMute(microPhoneMute);
                ivMic.setSelected(microPhoneMute);
                break;
            case R.id.iv_speaker:
                //切换扬声器
                speakerMode = !speakerMode;
                nertcVideoCall.setSpeaker(speakerMode);
                ivSpeaker.setSelected(speakerMode);
                break;
            case R.id.iv_hangup:
                tryExitRoom();
                break;
            case R.id.iv_gift:
                onClickGift();
                break;
        }
    }

    /**
     * The panel is built and swapped into flTopPanel only once, but the profit callback is
     * re-attached on each call so onProfit keeps receiving updates.
     */
    protected void addTopPanel() {
        if (mTopPanelView == null) {
            mTopPanelView = new TopPanelView(this);
            ViewUtils.replaceView(flTopPanel, mTopPanelView);
        }
        mTopPanelView.setGiftProfitCallBack(this);
    }

    /**
     * Builds the gift player once and places it in flLiveGiftPlay. Its callback runs for each
     * played gift.
     */
    protected void addRoomGiftPlayView() {
        if (mRoomGiftPlayView == null) {
            mRoomGiftPlayView = new RoomGiftPlayView(this);
            mRoomGiftPlayView.setCallback(msg -> {
                // Raises the count of the first entry in the stored received-gift list whose id
                // matches the played gift; later duplicates are left untouched.
                List<GiftVideoBean.ContentBean.DataBean> dataBeanList = UserManager.getReceivedGiftList();
                SendGiftsBean.MsgDataBean.GiftBean gift = msg.getGift();

                for (int i = 0; i < dataBeanList.size(); i++) {
                    GiftVideoBean.ContentBean.DataBean dataBean = dataBeanList.get(i);
                    if (dataBean.getId() == gift.getId()) {
                        dataBean.setNum(dataBean.getNum() + 1);
                        dataBeanList.set(i, dataBean);
                        break;
                    }
                }


                // Updates the local tally; for example, two roses then one cup give [rose x2, cup
                // x1].
                if (gift != null && gifts != null) {
                    final GiftBeanxx gs = new GiftBeanxx(gift, 1);
                    int indexof = gifts.indexOf(gs);
                    GiftBeanxx giftxx = null;
                    if (indexof >= 0) {
                        giftxx = gifts.get(indexof);
                        if (giftxx != null) {
                            giftxx.setCount(giftxx.getCount() + 1);
                            gifts.set(indexof, giftxx);
                        } else {
                            gifts.add(gs);
                        }
                    } else {
                        gifts.add(gs);
                    }
                }
                mTopPanelView.updatePropList(gifts);
                // The received-gift dialog is only involved on the answering side, and only when
                // the chatter's getIsSeekChat value differs from the fixed "444444" string. The
                // first gift creates and shows it, and later gifts refresh it through setDataGift.
                if (!LiveInfo.getInstance().getChattersUser().getIsSeekChat().equals("444444")
                        && LiveInfo.getInstance().isAnswer()) {
                    if (mReceivedLiveGiftDialog == null) {
                        getReceivedLiveGiftDialog().show(getSupportFragmentManager(), "GiftList");
                    } else {
                        mReceivedLiveGiftDialog.setDataGift();
                    }
                }
            });

            // Passes -1, the value of LayoutParams.MATCH_PARENT, so the gift animation area fills
            // its parent's height.
            ViewUtils.setHeight(findViewById(R.id.fl_live_gift_play), -1);
            ViewUtils.replaceView(flLiveGiftPlay, mRoomGiftPlayView);
        }
    }

    /**
     * Returns LiveInfo's answer flag, so it is true on the answering side; the value is passed to
     * exitRoomRequest as its isCreater argument.
     */
    public boolean isCreater() {
        return LiveInfo.getInstance().isAnswer();
    }

    /**
     * Created lazily; the same instance is reused for every later show.
     */
    protected ReceivedLiveGiftDialog getReceivedLiveGiftDialog() {
        if (mReceivedLiveGiftDialog == null) {
            mReceivedLiveGiftDialog = new ReceivedLiveGiftDialog();
        }
        return mReceivedLiveGiftDialog;
    }


    /**
     * The answering side opens the received-gift list and the calling side opens the send dialog;
     * any exception from showing a dialog is swallowed.
     */
    public void onClickGift() {
        try {
            if (!block()) {
                if (!LiveInfo.getInstance().isAnswer()) {
                    getGiftDialog().show(getSupportFragmentManager(), "GiftList");
                } else {
                    getReceivedLiveGiftDialog().show(getSupportFragmentManager(), "GiftList");
                }
            }
        } catch (Exception e) {

        }
    }

    private long lastSendMsgTime;

    /**
     * lastSendMsgTime is refreshed even when a tap is blocked, so steady rapid tapping stays
     * blocked. Taps at 0, 600 and 1300 ms: the first passes, 600 is blocked (600 < 1000), and 1300
     * is blocked too (700 since the previous tap).
     */
    private boolean block() {
        boolean block = System.currentTimeMillis() - lastSendMsgTime < DELAY_TIME;
        lastSendMsgTime = System.currentTimeMillis();
        return block;
    }


    /**
     * The dialog cannot be closed by touching outside it. Only its exit action ends the call,
     * marking clickHangUp and calling exitRoomRequest with isCreater().
     */
    protected void tryExitRoom() {
        ExitRoomDialog dialog = new ExitRoomDialog(this, isSuccessCall, 1);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setExitRoomClick(() -> {
            clickHangUp = true;
            exitRoomRequest(isCreater());
            dialog.dismiss();
        });
    }

    /**
     * The dialog instance is reused, but its callback is replaced each time. A send plays the gift
     * locally through mRoomGiftPlayView, a confirmed send forwards the message through IMHelper to
     * LiveInfo's user id, and send errors are ignored.
     */
    protected LiveGiftDialog getGiftDialog() {
        if (mGiftDialog == null) {
            mGiftDialog = new LiveGiftDialog();
        }
        mGiftDialog.setCallback(new LiveGiftDialog.SendGiftViewCallback() {
            @Override
            public void onClickSend(IMMessage message) {
                if (message.getAttachment() instanceof CustomGiftMsg) {
                    mRoomGiftPlayView.onMsgGift((CustomGiftMsg) message.getAttachment());
                }
            }

            @Override
            public void onClickSendSuccess(IMMessage message) {
                IMHelper.sendMessage(message, LiveInfo.getInstance().getUserId());
            }

            @Override
            public void onClickSendErro() {
            }
        });
        return mGiftDialog;
    }

    private NERTCCallingDelegate nertcCallingDelegate = new NERTCCallingDelegate() {
        //通话异常回调
        @Override
        public void onError(final int code, final String errorMessage, Throwable e) {
            // Listed codes get a fixed toast; code 1000 and any unlisted code are also reported
            // through setCallLog. Each branch then ends the call through exitRoomRequest(true).
            if (code == 1000) {
                ToastUtils.showShort("通话异常");
                HttpPostUtils.setCallLog("云信异常:" + e.toString(), LiveInfo.getInstance().getUserId());
            } else if (code == 11001 || code == 10201 || code == 10202) {
                ToastUtils.showShort("对方处于离线");
            } else if (code == 7101) {
                ToastUtils.showShort("您已被该用户拉黑");
            } else if (code == -1) {
                ToastUtils.showShort("拨打太过频繁,请稍后再拨");
            } else {
                HttpPostUtils.setCallLog("云信code1:" + code, LiveInfo.getInstance().getUserId());
                ToastUtils.showLong(errorMessage + " errorCode:" + code);
            }
            clickHangUp = false;
            exitRoomRequest(true);
        }

        //音频设备错误回调
        @Override
        public void onError(final int code) {
            // Only the three listed device codes open the microphone dialog, and dismissing it
            // ends the call through hangUpAndFinish; other codes are ignored.
            switch (code) {
                case 50103:
                case 50104:
                case 50105:
                    AlertDialog.Builder builder = new AlertDialog.Builder(AvAudioActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("未录制到声音，请查看麦克风是否被占用或权限未开启。请尝试开启权限后在进行语音聊天");
                    builder.setNegativeButton("知道了", (dialog, whichButton) -> {
                        dialog.dismiss();
                        hangUpAndFinish();
                    });
                    builder.show();
                    break;
            }
        }

        //对方挂断回调
        @Override
        public void onUserHangup(long userId) {
            // Guards against callbacks arriving after the activity is destroyed; only a hang-up by
            // a user other than the local one is acted on.
            if (isDestroyed()) {
                return;
            }
            if (!UserManager.isCurrentUser(userId)) {
                ToastUtils.showLong("对方已经挂断");
                // Sends a type-16 message carrying the recorded talk time, then reports the
                // hang-up with the answer flag as isCreater.
                LiveInfo.getInstance().sendOneToOneMsg(16, evaluateDataBean.getTalk_time(), ChannelType.AUDIO);
                SoundPoolUtils.getInstance().onClose();
                clickHangUp = true;
                exitRoomRequest(isCreater());
            }

        }

        //对方进入通话回调
        @Override
        public void onUserEnter(final long userId, String account) {
            LogUtils.d("onUserEnter  userId = " + userId);
            // Runs only for the remote user. The call is marked connected, audio is reset to the
            // earpiece with the icon to match, the P2P chatting account is set, ringing stops,
            // recording starts and the subclass hook runs. The calling side also reports event "1"
            // for the anchor.
            if (!UserManager.isCurrentUser(userId)) {
                isSuccessCall = true;
                nertcVideoCall.setSpeaker(false);
                speakerMode = false;
                ivSpeaker.setSelected(false);
                IMHelper.getMsgService().setChattingAccount(String.valueOf(userId), SessionTypeEnum.P2P);
                SoundPoolUtils.getInstance().onClose();
                IMHelper.audioRecording(true, "audio");
                onCallEstablished();
                LogUtils.i("对方同意接听");
                if (ObjectUtils.isNotEmpty(LiveInfo.getInstance().getAnchorUser()) && callOut()) {
                    iPresenter.event(UserManager.getUserId(), UserManager.getUserToken(),
                            LiveInfo.getInstance().getAnchorUser().getUserId(), "1", 0);
                }
            }
        }

        //对方拒绝回调
        @Override
        public void onRejectByUserId(String userId) {
            if (isDestroyed()) {
                return;
            }
            // Only the calling side reacts. It reports event "2", sends a type-13 message, plays a
            // tip sound and ends the call after 3000 ms; isHangup stops a second exit if another
            // callback arrives first.
            if (callOut()) {
                ToastUtils.showShort("对方拒绝接听");
                if (ObjectUtils.isNotEmpty(LiveInfo.getInstance().getAnchorUser())) {
                    iPresenter.event(UserManager.getUserId(), UserManager.getUserToken(),
                            LiveInfo.getInstance().getAnchorUser().getUserId(), "2", 0);
                }
                LiveInfo.getInstance().sendOneToOneMsg(13, "", ChannelType.AUDIO);
                clickHangUp = false;
                SoundPoolUtils.getInstance().onClose();
                SoundPoolUtils.getInstance().startPlaySongs(R.raw.video_chat_tip_oncall);
                mRootView.postDelayed(() -> exitRoomRequest(true), 3000);
            }

        }

        //对方忙回调
        @Override
        public void onUserBusy(String userId) {
            if (isDestroyed()) {
                return;
            }
            // Same flow as a rejection but with a type-14 message and no event report.
            if (callOut()) {
                ToastUtils.showLong("对方正在忙");
                LiveInfo.getInstance().sendOneToOneMsg(14, "", ChannelType.AUDIO);
                clickHangUp = false;
                SoundPoolUtils.getInstance().onClose();
                SoundPoolUtils.getInstance().startPlaySongs(R.raw.video_chat_tip_oncall);
                mRootView.postDelayed(() -> exitRoomRequest(true), 3000);
            }
        }

        //对方取消回调
        @Override
        public void onCancelByUserId(String userId) {
            if (isDestroyed()) {
                return;
            }
            // Only the receiving side reacts, tearing down directly without reporting an event;
            // since the call never connected, hangUpAndFinish rejects the stored invite if there
            // is one and cancels otherwise.
            if (!callOut()) {
                ToastUtils.showLong("对方取消");
                hangUpAndFinish();
            }
        }

        @Override
        public void timeOut() {
            ToastUtils.showLong("呼叫超时");
            hangUpAndFinish();
            finish();
        }

        //收到control回调
        @Override
        public void receivedControl(RtcControlBean rtcControlBean) {

            String type = rtcControlBean.getType();
            // Only type "75" is handled: it marks the fee deduction in LiveInfo and hands the
            // nonce to the subclass. It pairs with the "75" control sent from onHeartBeatToFail on
            // the answering side.
            switch (type) {
                case "75":
                    LiveInfo.getInstance().setAnswerFeeDeduction(true);
                    startCallRunnable(rtcControlBean.getJj_nonce());
                    break;
            }
        }

        @Override
        public void onJoinChannel(int result, long channelId, final long elapsed) {
            // The calling side starts ringing only after it has joined the channel.
            if (callOut()) {
                initRing();
            }
        }

        @Override
        public void onAudioAvailable(long userId, boolean available) {

        }

        @Override
        public void onCameraAvailable(long userId, boolean available) {

        }

        @Override
        public void onInvitedByUser(InvitedEvent event) {

        }
    };

    /**
     * Package-private, so subclasses in this package receive the nonce carried by a type-75
     * control.
     */
    abstract void startCallRunnable(String nonce);

    protected abstract void onCallEstablished();

    protected abstract boolean callOut();

    /**
     * Ends the SDK call in one of three ways: hangup once connected, reject of the stored invite
     * (channel id, inviter account, request id) when an unanswered invite exists, or cancel
     * otherwise. The delegate is then removed so late callbacks stop reaching this closing screen.
     */
    private void hangUpAndFinish() {
        if (isSuccessCall) {
            nertcVideoCall.hangup();
        } else if (ObjectUtils.isNotEmpty(mInvitedEvent)) {
            nertcVideoCall.reject(new InviteParamBuilder(mInvitedEvent.getChannelBaseInfo().getChannelId(), mInvitedEvent.getFromAccountId(), mInvitedEvent.getRequestId()));//第二个参数是对方的id
        } else {
            nertcVideoCall.cancel();
        }
        nertcVideoCall.removeDelegate(nertcCallingDelegate);
        evaluateUser();
    }

    /**
     * Resets IMHelper's hot-chat price fields and LiveInfo's room state and clears the NIM
     * chatting account. The activity is then finished, and the evaluation screen may still be
     * opened.
     */
    public void evaluateUser() {
        IMHelper.aVDisposable();
        IMHelper.hotChatPriceId = "0";
        IMHelper.hotChatPrice = 0;
        LiveInfo.getInstance().exitRoom();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        finish();
        showEvaluate();
    }


    //离开视频页面
    protected void exitRoomRequest(boolean isCreater) {
        IMHelper.audioRecording(false, "audio");
        LogUtils.log(Log.INFO, "", "exitRoomRequest");
        // A failure while reporting is only printed, so the first call still reaches
        // hangUpAndFinish; repeat calls return inside the guard and never reach it.
        try {
            if (isHangup) {
                return;
            }
            isHangup = true;
            UserInfoBean.ContentBean.UserBean user = UserManager.getUser();
            int anchorId = LiveInfo.getInstance().getUserId();
            if (isSuccessCall) {
                if (isCreater) {
                    //主动挂断
                    iPresenter.event(user.getUid(), user.getToken(), anchorId, "4", 1);
                } else {
                    //被动挂断
                    iPresenter.event(user.getUid(), user.getToken(), anchorId, "4", 0);
                }
            } else if (!isCreater) {
                //拒绝
                iPresenter.event(user.getUid(), user.getToken(), anchorId, "2", 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        hangUpAndFinish();
    }

    @Override
    public void onCallEvent() {

    }

    @Override
    public void onHeartBeatToSuccess(HeartBeatBeans.ContentBean bean) {

    }

    @Override
    public void onHeartBeatToFail(int code, String message) {
        // On code 103 the answering side sends a "75" control carrying the message as nonce to the
        // call account and marks the fee deduction, while the calling side does nothing. Any other
        // code ends the call.
        if (code == 103) {
            if (LiveInfo.getInstance().isAnswer()) {
                RtcControlBean rtcControlBean = new RtcControlBean("75");
                rtcControlBean.setJj_nonce(message);
                nertcVideoCall.sendControl(LiveInfo.getInstance().getCallAccountId(), rtcControlBean);
                LiveInfo.getInstance().setAnswerFeeDeduction(true);
            }
        } else {
            hangUpAndFinish();
        }
    }

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void showFailData(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSubscribe() {
        // The loading dialog is created once and reused; a failure while showing it is only
        // printed.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
        }
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(AvChatIPresenter.IAvChatPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void getChannelTokenPresenter(ChannelTokenPresenter.IChannelTokenPresenter channelTokenPresenter) {
        this.mChannelTokenPresenter = channelTokenPresenter;
    }

    /**
     * Returns early without a stored user, and any exception leaves the views as they are. Head
     * image paths that do not start with "http" are prefixed with the base URL.
     */
    private void showData() {
        try {

            if (UserManager.getSPUser() == null) {
                return;
            }

            if (LiveInfo.getInstance().isAnswer()) {
                AvChatUserBean user = LiveInfo.getInstance().getChattersUser();
                if (user.getHeadImg() != null) {
                    if (user.getHeadImg().startsWith("http")) {
                        GlideUtil.loadHeadImage(ActivityUtils.getTopActivity(), user.getHeadImg(), ivHeadImg);
                    } else {
                        GlideUtil.loadHeadImage(ActivityUtils.getTopActivity(), UserManager.getBaseUrl() + user.getHeadImg(), ivHeadImg);
                    }

                }

                tvType.setText("收入钻石");
                tvUserName.setText(user.getUserName());
                // Answering-side rate: own audio_per_pay when the anchor's initiator value is the
                // fixed "555555" string, otherwise the chatter's audio price, times the
                // proportion, truncated to int. For example, 50 * 0.6 gives 30.
                tvDiamonds.setText((int) ((LiveInfo.getInstance().getAnchorUser().getIsInitiator().equals("555555")
                        ? UserManager.getUser().getAudio_per_pay() : user.getAudioPrice())
                        * UserManager.getProportion()) + "钻石/分钟");
            } else {
                AvChatUserBean anchorUser = LiveInfo.getInstance().getAnchorUser();
                if (anchorUser != null) {
                    if (anchorUser.getHeadImg() != null) {
                        if (anchorUser.getHeadImg().startsWith("http")) {
                            GlideUtil.loadHeadImage(ActivityUtils.getTopActivity(), ObjectUtils.isNotEmpty(anchorUser.getHeadImg()) ? anchorUser.getHeadImg() : R.drawable.ic_default_head, ivHeadImg);

                        } else {
                            GlideUtil.loadHeadImage(ActivityUtils.getTopActivity(), ObjectUtils.isNotEmpty(anchorUser.getHeadImg()) ? UserManager.getBaseUrl() + anchorUser.getHeadImg() : R.drawable.ic_default_head, ivHeadImg);
                        }
                    }
                }

                tvType.setText("消费钻石");
                tvUserName.setText(anchorUser.getUserName());
                // Calling-side rate: the anchor's audio price times the value DecimalUtils.isEmpty
                // returns for the rebate, rounded. For example, 60 * 0.8 rounds to 48.
                tvDiamonds.setText(Math.round(anchorUser.getAudioPrice() * DecimalUtils.isEmpty(anchorUser.getRebate())) + "钻石/分钟");
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onDestroy() {
        // Undoes the notification config applied in initView and stops any ringing still playing.
        NIMClient.updateStatusBarNotificationConfig(IMHelper.getStatusBarConfig(false));
        SoundPoolUtils.getInstance().onClose();
        super.onDestroy();
    }

    /**
     * Opens the evaluation only on the calling side, and only when a rate user is stored and a
     * talk time was recorded. It copies the rate user's fields into evaluateDataBean and saves the
     * talk time first.
     */
    private void showEvaluate() {
        AvChatUserBean rateUser = UserManager.getEvaluateBean();
        if (!ObjectUtils.isNotEmpty(rateUser)) {
            return;
        }
        if (LiveInfo.getInstance().isAnswer()) {
            return;
        }
        if (!ObjectUtils.isNotEmpty(evaluateDataBean.getTalk_time())) {
            return;
        }
        evaluateDataBean.setHead_image(rateUser.getHeadImg());
        evaluateDataBean.setNickname(rateUser.getUserName());
        evaluateDataBean.setRelation(rateUser.getRelation());
        evaluateDataBean.setUid(rateUser.getUserId());
        UserManager.setTalkTime(evaluateDataBean.getTalk_time());
        EvaluateActivity.start(evaluateDataBean, this);
    }

    @Override
    public void onProfit(String profit) {
        if (ObjectUtils.isNotEmpty(tvGiftProfit)) {
            tvGiftProfit.setText(profit);
            evaluateDataBean.setRadiom_gift(profit);
        }
    }
}
