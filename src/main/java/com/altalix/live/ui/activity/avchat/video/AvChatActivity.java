/*
 * Runs a one-to-one video call screen. A subclass says whether this side placed the call through
 * callOut and reacts to the peer joining through onCallEstablished, while this base sets up the
 * RTC call object, runs the beauty renderer on each captured frame, builds the overlay panels and
 * tears the call down. Call events arrive through nertcCallingDelegate. It starts or stops the
 * ring, binds local and remote video to the large and small NERtcVideoView surfaces, applies blur
 * and control messages, and sends endings to exitRoomRequest or hangUpAndFinish. Those two are
 * guarded by the one-shot flags isHangup and isFinishCalled, so repeated callbacks, dialog clicks
 * and onDestroy report and tear down once. Tapping the draggable small window swaps which account
 * renders in which window.
 */
package com.altalix.live.ui.activity.avchat.video;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.faceunity.FURenderer;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.BeautyParameterModel;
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
import com.altalix.live.ui.activity.avchat.zdymsg.CustomGiftMsg;
import com.altalix.live.ui.view.OperateButtonsView;
import com.altalix.live.ui.view.RoomGiftPlayView;
import com.altalix.live.ui.view.RoomMSgView;
import com.altalix.live.ui.view.RoomSendMsgView;
import com.altalix.live.ui.view.TopPanelView;
import com.altalix.live.ui.view.beauty.control.BeautyControlView;
import com.altalix.live.utils.CameraUtils;
import com.altalix.live.utils.EncodeUtils;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.NV21ToBitmap;
import com.altalix.live.utils.QnUploadHelper;
import com.altalix.live.utils.SoundPoolUtils;
import com.altalix.live.utils.StatusBarUtil;
import com.altalix.live.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply callOut, onCallEstablished and startCallRunnable. The class is also the view
 * for both presenters built in initView, which arrive through getPresenter and
 * getChannelTokenPresenter.
 */
public abstract class AvChatActivity extends BaseActivity
        implements KeyboardUtils.OnSoftInputChangedListener, AvChatIPresenter.IAvChatView<AvChatIPresenter.IAvChatPresenter>,
        ChannelTokenPresenter.IChannelTokenView, OperateButtonsView.OperateCallback {

    /**
     * Debounce window in milliseconds used by block.
     */
    private static final int DELAY_TIME = 1000;
    /**
     * Obtained in initSDK, where nertcCallingDelegate is registered on it; hangUpAndFinish removes
     * that delegate again.
     */
    protected NERTCVideoCall nertcVideoCall;

    /**
     * Toggled by showLayoutListener and reset to true by initParams.
     */
    protected boolean isShowControlLayout = true;
    /**
     * Last blur choice from onBlurChange, re-applied to the button and the local cover when the
     * peer joins in onUserEnter.
     */
    protected boolean isBlur = false;
    /**
     * Set true on the user's and the peer's hang-up paths, and false on the error, rejection and
     * busy paths.
     */
    protected boolean clickHangUp = false;
    /**
     * Set true in onUserEnter once a user other than the current one joins; it picks hangup versus
     * reject or cancel, and the event codes reported by exitRoomRequest.
     */
    protected boolean isSuccessCall = false;
    protected int state;

    /**
     * Assigned through getPresenter.
     */
    protected AvChatIPresenter.IAvChatPresenter iPresenter;
    /**
     * Received gifts after merging, shown by the top panel; equal GiftBeanxx entries share one
     * slot whose count grows.
     */
    protected ArrayList<GiftBeanxx> gifts = new ArrayList<>();
    /**
     * Both surfaces are created in initView; largeAccount and smallAccount record which account
     * each one renders.
     */
    protected NERtcVideoView largeSurface;
    protected NERtcVideoView smallSurface;
    @BindView(R.id.large_size_preview)
    LinearLayout largeSizePreview;
    @BindView(R.id.small_size_preview)
    LinearLayout smallSizePreview;
    @BindView(R.id.largeSizePreviewCoverImg)
    ImageView largeSizePreviewCoverImg;
    @BindView(R.id.smallSizePreviewCoverImg)
    ImageView smallSizePreviewCoverImg;
    @BindView(R.id.fl_large_surface)
    FrameLayout flLargeSurface;
    @BindView(R.id.fl_small_surface)
    FrameLayout flSmallSurface;
    @BindView(R.id.fl_control_show)
    FrameLayout flControlShow;
    @BindView(R.id.fl_control_layout)
    FrameLayout flControlLayout;
    @BindView(R.id.fl_live_msg)
    FrameLayout flLiveMsg;
    @BindView(R.id.fl_bottom_buttons)
    FrameLayout flBottomButtons;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_root_view)
    FrameLayout rlRootView;
    /**
     * Bound to the content root; used as the handler for the delayed exits after rejection or
     * busy.
     */
    @BindView(android.R.id.content)
    View mRootView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.lin_tip)
    LinearLayout linTip;

    protected RoomMSgView mRoomMsgView;
    protected RoomSendMsgView mRoomSendMsgView;
    protected TopPanelView mTopPanelView;
    protected RoomGiftPlayView mRoomGiftPlayView;
    @BindView(R.id.fl_live_send_msg)
    FrameLayout flLiveSendMsg;
    protected LiveGiftDialog mGiftDialog;
    @BindView(R.id.fl_live_gift_play)
    FrameLayout flLiveGiftPlay;
    /**
     * When not empty, hangUpAndFinish rejects this invitation instead of cancelling an outgoing
     * call.
     */
    protected InvitedEvent mInvitedEvent;
    @BindView(R.id.fl_top_panel)
    FrameLayout flTopPanel;
    /**
     * 接受礼物 dialog
     */
    private ReceivedLiveGiftDialog mReceivedLiveGiftDialog;
    protected AvChatUserBean anchorUser;
    protected AvChatUserBean chattersUser;
    @BindView(R.id.fl_live_gift_gif)
    FrameLayout flLiveGiftGif;
    @BindView(R.id.faceunity_control)
    BeautyControlView mFaceunityControlView;
    /**
     * Built in initView and applied to every captured frame in the video callback set up by
     * initSDK.
     */
    private FURenderer mFURenderer;
    /**
     * One-shot request set by getTakeSnapshot and cleared by the next captured frame before it
     * converts that frame.
     */
    private boolean mTakeSnapshot = false;
    /**
     * Parity counter for the beauty panel: odd shows it, even hides it.
     */
    private int tag = 0;
    /**
     * Starts at 1 and flips between 1 and 0 on each camera switch; passed to
     * FURenderer.onCameraChange.
     */
    private int cameraFacing = 1;
    /**
     * Account drawn in the small window; null until initSmallSur runs, and swapped with
     * largeAccount on a tap.
     */
    private String smallAccount;
    /**
     * Account drawn in the large window; null until initLargeSurfaceView runs.
     */
    private String largeAccount;
    private OperateButtonsView mOperateButtonsView;


    @Override
    protected int getLayout() {
        return R.layout.activity_avchat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Swipe-back is off, so the screen is left through the exit dialog, the back key or call
        // events.
        getSwipeBackLayout().setEnableGesture(false);
        ImmersionBar.with(this)
                .titleBar(getTopTitle())
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.bg_activity)
                .keyboardEnable(false)
                .init();
        // Shows the window over the lock screen and turns the display on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // On every version except API 26 the window is locked to portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        StatusBarUtil.checkDeviceHasNavigationBar(this, R.color.bar);
        // The presenters reach this activity back through getPresenter and
        // getChannelTokenPresenter.
        new AvChatPresenterImp(this);
        new ChannelTokenPresenterImp(this);
        // initView must run before initSDK: the frame callback uses mFURenderer and
        // setupLocalVideo uses largeSurface, and initView creates both. initParams then resets the
        // call flags.
        initView();
        initSDK();
        initParams();
        KeyboardUtils.registerSoftInputChangedListener(this, this);
        HttpPostUtils.getGiftList();
    }

    /**
     * Puts every call flag back to its starting value.
     */
    private void initParams() {
        isSuccessCall = false;
        isShowControlLayout = true;
        isPeerVideoOff = false;
        isLocalVideoOff = false;
        localPreviewInSmallSize = true;
        isBlur = false;
        isHangup = false;
        clickHangUp = false;
    }

    private void initView() {
        // 提示框
        if (ObjectUtils.isNotEmpty(UserManager.getVideoTip())) {
            tvTip.setText(UserManager.getVideoTip());
            linTip.setVisibility(View.VISIBLE);
        }
        ivClose.setOnClickListener(v -> linTip.setVisibility(View.GONE));
        // Created here because the top panel's profit callback and onUserHangup write into it.
        evaluateDataBean = new EvaluateDataBean();
        // Renderer with its own EGL context, tracking up to two faces, oriented like the front
        // camera.
        mFURenderer = new FURenderer.Builder(this)
                .createEGLContext(true)
                .maxFaces(2)
                .inputImageOrientation(CameraUtils.getFrontCameraOrientation())
                .inputTextureType(1)
                .build();
        //打开道具
        mFURenderer.loadItems();
        //美颜默认开启
        mFURenderer.setBeautificationOn(true);
        // The beauty control panel changes settings on this renderer directly.
        mFaceunityControlView.setOnFUControlListener(mFURenderer);
        largeSurface = new NERtcVideoView(this);
        smallSurface = new NERtcVideoView(this);
        // Only the small window takes drag and tap gestures; see smallPreviewTouchListener.
        flSmallSurface.setOnTouchListener(smallPreviewTouchListener);

        // Each add method creates its view once, guarded by a null check, and puts it in place of
        // its placeholder container.
        addTopPanel();
        addOperateButtons();
        addRoomMsgView();
        addRoomGiftPlayView();
        addRoomSendMsgView();

        ViewUtils.setVisibleOrGone(flControlLayout, isShowControlLayout);
        // Taps on the root or the message area toggle the panels through showLayoutListener.
        rlRootView.setOnClickListener(showLayoutListener);
        flLiveMsg.setOnClickListener(showLayoutListener);
        // Called with true here and with false in onDestroy.
        NIMClient.updateStatusBarNotificationConfig(IMHelper.getStatusBarConfig(true));
    }

    protected void addTopPanel() {
        if (mTopPanelView == null) {
            mTopPanelView = new TopPanelView(this);
            // The exit button of the top panel opens the confirmation dialog in tryExitRoom.
            mTopPanelView.setTopPanelCallback(this::tryExitRoom);
            // The gift profit reported by the panel is kept for the evaluation screen.
            mTopPanelView.setGiftProfitCallBack(radiom_gift -> evaluateDataBean.setRadiom_gift(radiom_gift));
            ViewUtils.replaceView(flTopPanel, mTopPanelView);
        }
    }

    protected void addOperateButtons() {
        if (mOperateButtonsView == null) {
            mOperateButtonsView = new OperateButtonsView(this);
            // This activity handles the mic, camera, blur, beauty, gift and message buttons.
            mOperateButtonsView.setCallback(this);
            ViewUtils.replaceView(flBottomButtons, mOperateButtonsView);
        }
    }

    protected void addRoomGiftPlayView() {
        if (mRoomGiftPlayView == null) {
            mRoomGiftPlayView = new RoomGiftPlayView(this);
            // Runs for each gift played. It bumps the received-gift count, merges the gift into
            // gifts, refreshes the top panel and may open the received-gift dialog.
            mRoomGiftPlayView.setCallback((msg) -> {
                //更新用户多少个某个道具
                List<GiftVideoBean.ContentBean.DataBean> receivedGiftList = UserManager.getReceivedGiftList();
                SendGiftsBean.MsgDataBean.GiftBean gift = msg.getGift();
                // Matches by id and stops at the first hit; a gift id not in the list leaves it
                // unchanged.
                for (int i = 0; i < receivedGiftList.size(); i++) {
                    GiftVideoBean.ContentBean.DataBean giftContent = receivedGiftList.get(i);
                    if (giftContent.getId() == gift.getId()) {
                        giftContent.setNum(giftContent.getNum() + 1);
                        receivedGiftList.set(i, giftContent);
                        break;
                    }
                }
                //相同的礼物合并
                if (gift != null && gifts != null) {
                    GiftBeanxx findGiftBean = new GiftBeanxx(gift, 1);
                    int index = gifts.indexOf(findGiftBean);
                    if (index >= 0) {
                        GiftBeanxx giftBean = gifts.get(index);
                        if (giftBean != null) {
                            giftBean.setCount(giftBean.getCount() + 1);
                            gifts.set(index, giftBean);
                        } else {
                            gifts.add(findGiftBean);
                        }
                    } else {
                        gifts.add(findGiftBean);
                    }
                }
                mTopPanelView.updatePropList(gifts);
                //如果是非约会聊天就弹框显示
                if (!LiveInfo.getInstance().getChattersUser().getIsSeekChat().equals("444444")) {
                    if (LiveInfo.getInstance().isAnswer()) {
                        //接听显示
                        if (mReceivedLiveGiftDialog == null) {
                            getReceivedLiveGiftDialog().show(getSupportFragmentManager(), "GiftList");
                        } else {
                            mReceivedLiveGiftDialog.setDataGift();
                        }
                    }
                }
            });
            // The gift play container is stretched to full height before the view goes in.
            ViewUtils.setHeight(findViewById(R.id.fl_live_gift_play), ViewGroup.LayoutParams.MATCH_PARENT);
            ViewUtils.replaceView(flLiveGiftPlay, mRoomGiftPlayView);
        }
    }

    protected void addRoomSendMsgView() {
        if (mRoomSendMsgView == null) {
            mRoomSendMsgView = new RoomSendMsgView(this);
            // While the send box is visible the operate buttons are hidden, and they come back
            // when it hides.
            mRoomSendMsgView.setVisibilityCallback((view, visibility) -> {
                if (visibility == View.VISIBLE) {
                    ViewUtils.setGone(mOperateButtonsView);
                } else {
                    ViewUtils.setVisible(mOperateButtonsView);
                }
            });
            // A sent message is echoed into the local message list.
            mRoomSendMsgView.setOnMsgSendListener((msg) -> {
                if (mRoomMsgView != null) {
                    mRoomMsgView.onMsgOneLive(msg);
                }
            });
            ViewUtils.replaceView(flLiveSendMsg, mRoomSendMsgView);
        }
    }

    protected void addRoomMsgView() {
        if (mRoomMsgView == null) {
            mRoomMsgView = new RoomMSgView(this);
            // The list is sized to 80% of screen width and 20% of screen height.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewUtils.getScreenWidthPercent(0.8f), ViewUtils.getScreenHeightPercent(0.2f));
            mRoomMsgView.setLayoutParams(layoutParams);
            // Any incoming message makes the message area visible again, even after
            // showLayoutListener made it invisible.
            mRoomMsgView.setOnMsgListener((msg) -> {
                ViewUtils.setVisible(flLiveMsg);
            });
            ViewUtils.replaceView(flLiveMsg, mRoomMsgView);
        }
    }

    protected void initSDK() {
        nertcVideoCall = NERTCVideoCall.sharedInstance(this);
        // 30 * 1000 = 30000 ms; when it runs out the delegate's timeOut ends the call.
        nertcVideoCall.setTimeOut(30 * 1000);
        nertcVideoCall.addDelegate(nertcCallingDelegate);
        NV21ToBitmap nv21ToBitmap = new NV21ToBitmap(this);
        // Each captured frame goes through FURenderer and the returned texture id replaces the
        // frame's. Exceptions are only printed, so the callback still returns true.
        NERtcEx.getInstance().setVideoCallback(new NERtcVideoFrame.IVideoFrameCallback() {
            @Override
            public boolean onFrameCapturedCallback(NERtcVideoFrame frame) {
                try {
                    int texId = mFURenderer.onDrawFrame(frame.data, frame.width, frame.height);
                    frame.textureId = texId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The flag is cleared before conversion, so one request converts at most one
                    // frame even when conversion throws.
                    if (mTakeSnapshot) {
                        mTakeSnapshot = false;
                        try {
                            Bitmap bitmap = nv21ToBitmap.nv21ToBitmap(frame.data, frame.width, frame.height);
                            // The NV21 frame is turned into a bitmap and rotated by -90 degrees
                            // before upload.
                            callTakeSnapshot(nv21ToBitmap.rotateBitmap(bitmap, -90));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, true);
        // The local preview starts in the large surface; onUserEnter later moves the own account
        // into the small window.
        setupLocalVideo();
        // The callee rings at once; the caller starts ringing in onJoinChannel.
        if (!callOut()) {
            initRing();
        }
    }

    /**
     * 处理截屏
     */
    private void callTakeSnapshot(Bitmap bitmap) {
        try {
            if (ObjectUtils.isNotEmpty(bitmap)) {
                int userId;
                //主播
                if (UserManager.getUser().getIs_anchor() == 1) {
                    //在线聊天
                    if (UserManager.getEvaluateBean().getIsSeekChat().equals("444444")) {
                        userId = UserManager.getEvaluateBean().getUserId();
                    } else {
                        userId = UserManager.getEvaluateChattersBean().getUserId();
                    }
                    // Only the anchor side raises the snapshot count, before the upload that sends
                    // it.
                    UserManager.setSnapshotCount(UserManager.getSnapshotCount() + 1);
                } else {
                    //用户
                    //在线聊天
                    if (UserManager.getEvaluateBean().getIsSeekChat().equals("444444")) {
                        userId = UserManager.getEvaluateChattersBean().getUserId();
                    } else {
                        userId = UserManager.getEvaluateBean().getUserId();
                    }
                }
                byte[] bytes = ConvertUtils.bitmap2Bytes(bitmap);
                byte[] encodeBytes = EncodeUtils.strEncode(bytes, 7, false);
                // The upload carries the length of the unencoded bytes as a string, together with
                // the LiveInfo nonce and the current snapshot count.
                String length = String.valueOf(bytes.length);
                QnUploadHelper.doFilePost(encodeBytes, 6, userId, length, null, LiveInfo.getInstance().getNonce()
                        , UserManager.getSnapshotCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 截屏
     */
    protected void getTakeSnapshot() {
        // The capture itself happens in the frame callback on the next captured frame.
        mTakeSnapshot = true;
    }

    @Override
    public void onCallEvent() {
    }

    protected void setupLocalVideo() {
        // The camera is enabled before the local view is bound to the large surface.
        nertcVideoCall.enableCamera(true);
        nertcVideoCall.setupLocalView(largeSurface);
    }

    private void initRing() {
        // Shared sound player; onClose in the delegate and in onDestroy stops the ring.
        SoundPoolUtils.getInstance().onStart();
        SoundPoolUtils.getInstance().startPlaySong();
    }

    /**
     * The panels use INVISIBLE so they keep their space, while initView starts them with GONE. tag
     * is reset to 0 as well, because this hides the beauty panel and onClickMeiYan uses its parity.
     */
    View.OnClickListener showLayoutListener = v -> {
        // Each tap inverts visibility of the control layout, message area and operate buttons
        // together.
        isShowControlLayout = !isShowControlLayout;
        ViewUtils.setVisibleOrInvisible(flControlLayout, isShowControlLayout);
        ViewUtils.setVisibleOrInvisible(flLiveMsg, isShowControlLayout);
        ViewUtils.setVisibleOrInvisible(mOperateButtonsView, isShowControlLayout);
        // faceunity
        tag = 0;
        mFaceunityControlView.setVisibility(View.GONE);
        if (mRoomSendMsgView != null) {
            mRoomSendMsgView.hideSoftInput();
        }
    };

    /**
     * The root scrolls up to the keyboard height; scrollTo replaces any earlier offset. A height of
     * 0 restores the scroll, relayouts and hides the send box.
     */
    @Override
    public void onSoftInputChanged(int height) {
        if (rlRootView != null) {
            if (height > 0) {
                rlRootView.scrollTo(0, height);
            } else {
                rlRootView.scrollTo(0, 0);
                rlRootView.requestLayout();
                ViewUtils.setGone(mRoomSendMsgView);
            }
        }
    }

    /**
     * Called from onUserEnter after the ring stops and before the surfaces are rebound.
     */
    protected abstract void onCallEstablished();

    /**
     * Receives every call event; each ending path goes through exitRoomRequest or hangUpAndFinish.
     */
    private NERTCCallingDelegate nertcCallingDelegate = new NERTCCallingDelegate() {
        @Override
        public void onError(int errorCode, String errorString, Throwable throwable) {
            // Code 1000 logs the throwable, unmatched codes are logged and shown with their code,
            // and every branch then ends the call. With isAnswer true, exitRoomRequest reports
            // event "4" with 1 if connected, and nothing if not.
            if (errorCode == 1000) {
                //不可恢复的内部错误
                ToastUtils.showShort("通话异常");
                HttpPostUtils.setCallLog("云信异常:" + throwable.toString(), LiveInfo.getInstance().getUserId());
            } else if (errorCode == 11001 || errorCode == 10201 || errorCode == 10202) {
                //被叫不在线
                ToastUtils.showShort("对方处于离线");
            } else if (errorCode == 7101) {
                //被对方拉黑
                ToastUtils.showShort("您已被该用户拉黑");
            } else if (errorCode == -1) {
                //调用过于频繁
                ToastUtils.showShort("拨打太过频繁,请稍后再拨");
            } else {
                //其它错误
                HttpPostUtils.setCallLog("云信code1:" + errorCode, LiveInfo.getInstance().getUserId());
                ToastUtils.showLong(errorString + " errorCode:" + errorCode);
            }
            clickHangUp = false;
            exitRoomRequest(true);
        }

        @Override
        public void onError(int errorCode) {
            //只有这些错误码提示相机无法采集画面，其余忽略
            if (errorCode != 50001 && errorCode != 50303 && errorCode != 50304 && errorCode != 50305) {
                return;
            }
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AvChatActivity.this);
            alertDialog.setTitle("提示");
            alertDialog.setMessage("未录制到画面，请查看相机是否被占用或权限未开启。请尝试开启权限后在进行视频聊天");
            // Closing the dialog also ends the call through hangUpAndFinish.
            alertDialog.setNegativeButton("知道了", (dialog, which) -> {
                dialog.dismiss();
                hangUpAndFinish();
            });
            alertDialog.show();
        }

        @Override
        public void onUserEnter(long userID, String account) {
            LogUtils.d("onUserEnter  userId = " + userID);
            // Joins by the current user are ignored; a peer join marks the call connected, stops
            // the ring and starts audio recording.
            if (!UserManager.isCurrentUser(userID)) {
                isSuccessCall = true;
                // The peer becomes the P2P chatting account; evaluateUser resets it to none.
                IMHelper.getMsgService().setChattingAccount(String.valueOf(userID), SessionTypeEnum.P2P);
                SoundPoolUtils.getInstance().onClose();
                IMHelper.audioRecording(true, "video");
                onCallEstablished();
                // The own account moves to the small window and the peer is drawn large, by
                // initLargeSurfaceView below.
                initSmallSur(UserManager.getAccount());
                //接通时同步模糊开关状态
                if (mOperateButtonsView != null) {
                    mOperateButtonsView.seBlurBtnSelected(isBlur);
                    if (isBlur) {
                        localVideoOff();
                        if (ObjectUtils.isNotEmpty(mOperateButtonsView.getBtnBlur())) {
                            mOperateButtonsView.getBtnBlur().setChecked(true);
                        }
                    }
                }
                initLargeSurfaceView(String.valueOf(userID));
                LogUtils.i("对方同意接听");
                if (ObjectUtils.isNotEmpty(LiveInfo.getInstance().getAnchorUser())) {
                    // Only the calling side reports event "1", and only when LiveInfo holds an
                    // anchor user.
                    if (callOut()) {
                        iPresenter.event(UserManager.getUserId(), UserManager.getUserToken(),
                                LiveInfo.getInstance().getUserId(), "1", 0);
                    }
                }
            }
        }

        @Override
        public void onUserHangup(long userID) {
            // Ignored after destruction or when the hang-up is the current user's own.
            if (isDestroyed() || UserManager.isCurrentUser(userID)) {
                return;
            }
            ToastUtils.showLong("对方已经挂断");
            // Sends a one-to-one message carrying the talk time before the call ends with
            // isCreater() as isAnswer.
            LiveInfo.getInstance().sendOneToOneMsg(16, evaluateDataBean.getTalk_time(), ChannelType.VIDEO);
            SoundPoolUtils.getInstance().onClose();
            clickHangUp = true;
            exitRoomRequest(isCreater());
        }

        @Override
        public void onRejectByUserId(String userID) {
            // Handled only on the calling side.
            if (isDestroyed() || !callOut()) {
                return;
            }
            ToastUtils.showShort("对方拒绝接听");
            LiveInfo.getInstance().sendOneToOneMsg(14, "", ChannelType.VIDEO);
            if (ObjectUtils.isNotEmpty(LiveInfo.getInstance().getAnchorUser())) {
                iPresenter.event(UserManager.getUserId(), UserManager.getUserToken(), LiveInfo.getInstance().getAnchorUser().getUserId(),
                        "2", 0);
            }
            clickHangUp = false;
            SoundPoolUtils.getInstance().onClose();
            SoundPoolUtils.getInstance().startPlaySongs(R.raw.video_chat_tip_oncall);
            // The exit waits 3000 ms after the tip sound starts.
            mRootView.postDelayed(() -> exitRoomRequest(true), 3000);
        }

        @Override
        public void onUserBusy(String userID) {
            // Like rejection: calling side only, tip sound, then a delayed exit after 3000 ms.
            if (isDestroyed() || !callOut()) {
                return;
            }
            ToastUtils.showLong("对方正在忙");
            LiveInfo.getInstance().sendOneToOneMsg(13, "", ChannelType.VIDEO);
            clickHangUp = false;
            SoundPoolUtils.getInstance().onClose();
            SoundPoolUtils.getInstance().startPlaySongs(R.raw.video_chat_tip_oncall);
            mRootView.postDelayed(() -> exitRoomRequest(true), 3000);
        }

        @Override
        public void onCancelByUserId(String userID) {
            // Handled only on the called side; it tears down directly through hangUpAndFinish.
            if (isDestroyed() || callOut()) {
                return;
            }
            ToastUtils.showLong("对方取消");
            hangUpAndFinish();
        }

        @Override
        public void onJoinChannel(int result, long channelID, long elapsed) {
            // The caller's ring starts once it has joined the channel.
            if (callOut()) {
                initRing();
            }
        }

        @Override
        public void onInvitedByUser(InvitedEvent invitedEvent) {
        }

        @Override
        public void onCameraAvailable(long userID, boolean isVideoAvailable) {
            // The peer's camera state shows or hides the peer's cover image.
            if (!UserManager.isCurrentUser(userID)) {
                if (isVideoAvailable) {
                    peerVideoOn();
                } else {
                    peerVideoOff();
                }
            }

        }

        @Override
        public void onAudioAvailable(long userID, boolean isVideoAvailable) {
        }

        @Override
        public void timeOut() {
            // Fires after the 30000 ms timeout set in initSDK.
            ToastUtils.showLong("呼叫超时");
            hangUpAndFinish();
        }

        @Override
        public void receivedControl(RtcControlBean control) {
            // Control types are compared as strings; unknown types fall through and are ignored.
            switch (control.getType()) {
                case "65"://开启模糊
                    peerVideoOff();
                    break;
                case "66"://关闭模糊
                    peerVideoOn();
                    break;
                case "67"://刷新钻石
                    flushAuthor();
                    break;
                case "69"://检测到截屏或录屏
                    // Inflates the warning layout, sets its text and shows it as a centered toast;
                    // "70" shows the same layout with its own text.
                    View toastView = LayoutInflater.from(AvChatActivity.this).inflate(R.layout.avchat_screen_shot_view, null);
                    TextView tvText = toastView.findViewById(R.id.tv_text);
                    tvText.setText("系统检测到对方有截屏或录屏行为，请注意保护您的个人隐私!");
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastView);
                    break;
                case "70"://显示截屏提示布局
                    View toastView2 = LayoutInflater.from(AvChatActivity.this).inflate(R.layout.avchat_screen_shot_view, null);
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastView2);
                    break;
                case "75"://话费扣费
                    // Marks the fee deduction and passes the control's jj nonce to the subclass
                    // through startCallRunnable.
                    LiveInfo.getInstance().setAnswerFeeDeduction(true);
                    startCallRunnable(control.getJj_nonce());
                    break;
                case "76"://更新余额
                    // The balance is wrapped in a ContentBean and sent through
                    // onHeartBeatToSuccess, which is empty here and can be overridden.
                    HeartBeatBeans.ContentBean contentBean = new HeartBeatBeans.ContentBean();
                    contentBean.setBalance(control.getBalance());
                    onHeartBeatToSuccess(contentBean);
                    break;
                default:
            }
        }
    };

    /**
     * True when this side placed the call. The delegate uses it to split caller-only events (ring
     * on join, rejection, busy) from callee-only ones (cancel).
     */
    protected abstract boolean callOut();

    /**
     * Receives the jj nonce carried by control "75".
     */
    abstract void startCallRunnable(String jjNonce);

    @Override
    public void getPresenter(AvChatIPresenter.IAvChatPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    protected void onDestroy() {
        // exitRoomRequest and hangUpAndFinish both return early if they already ran. The frame
        // callback is removed before the renderer's surface is destroyed, so no later frame
        // reaches it.
        NIMClient.updateStatusBarNotificationConfig(IMHelper.getStatusBarConfig(false));
        SoundPoolUtils.getInstance().onClose();
        exitRoomRequest(false);
        hangUpAndFinish();
        NERtcEx.getInstance().setVideoCallback(null, true);
        //faceunity
        if (mFURenderer != null) {
            mFURenderer.onSurfaceDestroyed();
        }
        if (mFaceunityControlView != null) {
            // Called when the beauty control view is bound.
            BeautyParameterModel.setBeauty();
        }
        super.onDestroy();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // The small surface is hidden on restart and shown again after 300 ms.
        smallSurface.setVisibility(View.GONE);
        smallSurface.postDelayed(() -> smallSurface.setVisibility(View.VISIBLE), 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //faceunity
        if (mFaceunityControlView != null) {
            mFaceunityControlView.onResume();
        }
    }

    /**
     * Binds the local view when the account is the current user's, and the remote view otherwise.
     * Long.parseLong means a remote account must be numeric, or a NumberFormatException is thrown.
     */
    private void initSmallSur(String account) {
        smallAccount = account;
        smallSizePreview.setVisibility(View.VISIBLE);
        if (UserManager.getAccount().equals(account)) {
            nertcVideoCall.setupLocalView(smallSurface);
        } else {
            nertcVideoCall.setupRemoteView(smallSurface, Long.parseLong(account));
        }
        addIntoSmallSizePreviewLayout(smallSurface);
    }


    /**
     * The surface is detached from any old parent first, because ViewGroup.addView throws for a
     * child that already has a parent.
     */
    private void addIntoSmallSizePreviewLayout(SurfaceView smallSurfaceView) {
        smallSizePreviewCoverImg.setVisibility(View.GONE);
        if (smallSurfaceView.getParent() != null) {
            ViewGroup parentTmp = (ViewGroup) smallSurfaceView.getParent();
            parentTmp.removeView(smallSurfaceView);
        }
        smallSizePreview.addView(smallSurfaceView);
        // A media overlay puts the small surface above the large one, which is set to false below.
        smallSurfaceView.setZOrderMediaOverlay(true);
        smallSizePreview.setVisibility(View.VISIBLE);
    }

    /**
     * Same binding rule as initSmallSur, for the large window; it records largeAccount.
     */
    public void initLargeSurfaceView(String accountID) {
        largeAccount = accountID;
        if (UserManager.getAccount().equals(accountID)) {
            nertcVideoCall.setupLocalView(largeSurface);
        } else {
            nertcVideoCall.setupRemoteView(largeSurface, Long.parseLong(accountID));
        }
        addIntoLargeSizePreviewLayout(largeSurface);
    }


    private void addIntoLargeSizePreviewLayout(SurfaceView largeSurfaceView) {
        if (largeSurfaceView.getParent() != null) {
            ViewGroup parentTmp = (ViewGroup) largeSurfaceView.getParent();
            parentTmp.removeView(largeSurfaceView);
        }
        largeSizePreview.addView(largeSurfaceView);
        largeSurfaceView.setZOrderMediaOverlay(false);
        largeSizePreview.setVisibility(View.VISIBLE);
    }

    /**
     * Called for control "67"; it forwards to the overridable updateDiamonds.
     */
    private void flushAuthor() {
        updateDiamonds();
    }

    /**
     * 刷新钻石余额
     */
    protected void updateDiamonds() {
    }

    /**
     * Returns LiveInfo's answer flag; passed as isAnswer by the peer hang-up and exit dialog
     * paths.
     */
    public boolean isCreater() {
        return LiveInfo.getInstance().isAnswer();
    }

    /**
     * Collects talk time, gift profit and peer info for EvaluateActivity.
     */
    protected EvaluateDataBean evaluateDataBean;
    private boolean isPeerVideoOff = false;
    private boolean isLocalVideoOff = false;
    /**
     * True while the own preview is in the small window; it decides which cover image a local or
     * peer blur shows.
     */
    private boolean localPreviewInSmallSize = true;

    /**
     * 交换大小窗口的渲染
     */
    private void switchRender(String lastSmallAccount, String lastLargeAccount) {
        NERtcVideoView smallSurfaceViewTmp;
        NERtcVideoView largeSurfaceViewTmp;
        largeSizePreviewCoverImg.setVisibility(View.GONE);
        smallSizePreviewCoverImg.setVisibility(View.GONE);
        if (lastSmallAccount.equals(smallAccount)) {
            largeSurfaceViewTmp = largeSurface;
            smallSurfaceViewTmp = smallSurface;
        } else {
            largeSurfaceViewTmp = smallSurface;
            smallSurfaceViewTmp = largeSurface;
        }

        if (lastSmallAccount.equals(UserManager.getAccount())) {
            nertcVideoCall.setupLocalView(largeSurfaceViewTmp);
        } else {
            nertcVideoCall.setupRemoteView(largeSurfaceViewTmp, Long.parseLong(lastSmallAccount));
        }

        if (lastLargeAccount.equals(UserManager.getAccount())) {
            nertcVideoCall.setupLocalView(smallSurfaceViewTmp);
        } else {
            nertcVideoCall.setupRemoteView(smallSurfaceViewTmp, Long.parseLong(lastLargeAccount));
        }
    }

    /**
     * 切换preview
     */
    private void switchAndSetLayout() {
        // Flips the layout flag, clears both covers, then puts back the covers still needed in
        // their new positions.
        localPreviewInSmallSize = !localPreviewInSmallSize;
        largeSizePreviewCoverImg.setVisibility(View.GONE);
        smallSizePreviewCoverImg.setVisibility(View.GONE);
        if (isPeerVideoOff) {
            peerVideoOff();
        }
        if (isLocalVideoOff) {
            localVideoOff();
        }
    }

    @Override
    public void onBlurChange(boolean isBlur) {
        try {
            AvChatActivity.this.isBlur = isBlur;
            if (ObjectUtils.isNotEmpty(LiveInfo.getInstance().getCallAccountId())) {
                nertcVideoCall.sendControl(LiveInfo.getInstance().getCallAccountId(), AvChatActivity.this.isBlur ? new RtcControlBean("65") : new RtcControlBean("66"));
            } else {
                nertcVideoCall.sendControl(LiveInfo.getInstance().getInvitedEvent().getFromAccountId(), AvChatActivity.this.isBlur ? new RtcControlBean("65") : new RtcControlBean("66"));
            }
            closeCamera();
        } catch (Exception e) {
        }
    }

    /**
     * 按模糊按钮状态切换本地画面
     */
    private void closeCamera() {
        // Follows the button's current state rather than the argument.
        boolean isBlur = mOperateButtonsView.isBlur();
        if (isBlur) {
            localVideoOff();
        } else {
            localVideoOn();
        }
    }

    private void localVideoOn() {
        // Removes the cover from whichever window shows the own preview.
        isLocalVideoOff = false;
        if (localPreviewInSmallSize) {
            smallSizePreviewCoverImg.setVisibility(View.GONE);
        } else {
            largeSizePreviewCoverImg.setVisibility(View.GONE);
        }
    }

    private void localVideoOff() {
        // Covers whichever window shows the own preview; the toast appears only when that is the
        // large window.
        isLocalVideoOff = true;
        if (localPreviewInSmallSize) {
            closeSmallSizePreview();
        } else {
            largeSizePreviewCoverImg.setVisibility(View.VISIBLE);
            ToastUtils.showShort("已开启迷糊摄像头");
        }
    }

    public void peerVideoOff() {
        // The peer is in the large window while the own preview is small, so that cover is shown;
        // otherwise the small cover is.
        isPeerVideoOff = true;
        if (localPreviewInSmallSize) {
            ToastUtils.showShort("对方启用了迷糊摄像头");
            largeSizePreviewCoverImg.setVisibility(View.VISIBLE);
        } else {
            closeSmallSizePreview();
        }
    }

    public void peerVideoOn() {
        // Mirror of peerVideoOff: clears the cover of the window showing the peer.
        isPeerVideoOff = false;
        if (localPreviewInSmallSize) {
            largeSizePreviewCoverImg.setVisibility(View.GONE);
        } else {
            smallSizePreviewCoverImg.setVisibility(View.GONE);
        }
    }

    private void closeSmallSizePreview() {
        smallSizePreviewCoverImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickMic(boolean isEnable) {
        LogUtils.i("isEnable Mic :" + isEnable);
        // The button's value is passed straight through as the mute flag.
        nertcVideoCall.setMicMute(isEnable);

    }

    @Override
    public void onClickSwitchCamera() {
        // Flips cameraFacing for the renderer, then rebinds the local view: to largeSurface when
        // largeAccount is the own account, else to smallSurface.
        nertcVideoCall.switchCamera();
        if (cameraFacing == 1) {
            cameraFacing = 0;
        } else {
            cameraFacing = 1;
        }
        mFURenderer.onCameraChange(cameraFacing);
        if (UserManager.getAccount().equals(largeAccount)) {
            nertcVideoCall.setupLocalView(largeSurface);
        } else {
            nertcVideoCall.setupLocalView(smallSurface);
        }
    }

    @Override
    public void onClickMeiYan() {
        // Odd tag shows the beauty panel, even hides it. showLayoutListener resets tag to 0 on
        // every root tap, since it hides the panel.
        tag++;
        if (tag % 2 == 1) {
            mFaceunityControlView.setVisibility(View.VISIBLE);
            mOperateButtonsView.setVisibility(View.GONE);
        } else {
            mFaceunityControlView.setVisibility(View.GONE);
            mOperateButtonsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog is created once, but its callback is set again on each call.
     */
    protected LiveGiftDialog getGiftDialog() {
        if (mGiftDialog == null) {
            mGiftDialog = new LiveGiftDialog();
        }
        mGiftDialog.setCallback(new LiveGiftDialog.SendGiftViewCallback() {
            @Override
            public void onClickSend(IMMessage msg) {
                //直接原地播放
                CustomGiftMsg attachment = (CustomGiftMsg) msg.getAttachment();
                mRoomGiftPlayView.onMsgGift(attachment);
            }

            @Override
            public void onClickSendSuccess(IMMessage picImMessage) {
                // Once the send succeeds, the message is sent over IM to the LiveInfo user id.
                IMHelper.sendMessage(picImMessage, LiveInfo.getInstance().getUserId());
            }

            @Override
            public void onClickSendErro() {

            }
        });
        return mGiftDialog;
    }

    /**
     * On first creation the dialog is built, and the call is ended if UserManager.isNotiy() is
     * true.
     */
    protected ReceivedLiveGiftDialog getReceivedLiveGiftDialog() {
        if (mReceivedLiveGiftDialog == null) {
            mReceivedLiveGiftDialog = new ReceivedLiveGiftDialog();
            if (UserManager.isNotiy()) {
                hangUpAndFinish();
            }
        }
        return mReceivedLiveGiftDialog;
    }

    @Override
    public void onClickGift() {
        try {
            if (LiveInfo.getInstance().getChattersUser().getIsSeekChat().equals("444444")) {
                if (LiveInfo.getInstance().getChattersUser().getUserId() == UserManager.getUserId()) {
                    getReceivedLiveGiftDialog().show(getSupportFragmentManager(), "GiftList");
                } else {
                    if (!block()) {
                        getGiftDialog().show(getSupportFragmentManager(), "GiftList");
                    }
                }
            } else {
                if (!LiveInfo.getInstance().isAnswer()) {
                    if (!block()) {
                        getGiftDialog().show(getSupportFragmentManager(), "GiftList");
                    }
                } else {
                    getReceivedLiveGiftDialog().show(getSupportFragmentManager(), "GiftList");
                }
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onClickMsg() {
        // Shows the send box with empty content; its visibility callback hides the operate
        // buttons.
        mRoomSendMsgView.setVisibility(View.VISIBLE);
        mRoomSendMsgView.setContent("");
    }

    //debounce
    private long lastSendMsgTime = 0L;

    /**
     * A click at 10000 ms after one at 0 passes and stores 10000; one at 10400 is blocked (400 <
     * 1000). The time is stored even when blocked, so rapid taps keep extending the window.
     */
    private boolean block() {
        boolean isBlock = System.currentTimeMillis() - lastSendMsgTime < DELAY_TIME;//1 seconds
        lastSendMsgTime = System.currentTimeMillis();
        return isBlock;
    }

    protected void tryExitRoom() {
        // The dialog cannot be closed by touching outside; confirming ends the call with
        // isCreater() as isAnswer.
        ExitRoomDialog exitRoomDialog = new ExitRoomDialog(this, isSuccessCall, 2);
        exitRoomDialog.setCanceledOnTouchOutside(false);
        exitRoomDialog.show();
        exitRoomDialog.setExitRoomClick(() -> {
            //结束关播后的逻辑
            clickHangUp = true;
            exitRoomRequest(isCreater());
            exitRoomDialog.dismiss();
        });
    }

    /**
     * 是否已挂断
     */
    private boolean isHangup = false;

    //调用挂断接口
    protected void exitRoomRequest(boolean isAnswer) {
        LogUtils.log(Log.INFO, "", "exitRoomRequest");
        try {
            // isHangup is set before anything can throw, so later calls return at once even if
            // this one failed.
            if (isHangup) {
                return;
            }
            isHangup = true;
            UserInfoBean.ContentBean.UserBean user = UserManager.getUser();
            int userId = LiveInfo.getInstance().getUserId();
            // Connected calls report "4" with 1 when isAnswer is true and 0 otherwise; unconnected
            // calls report "2" with 1 only when isAnswer is false. onDestroy's
            // exitRoomRequest(false) on an unanswered call therefore reports "2".
            if (isSuccessCall) {
                if (isAnswer) {//如果接听的是你
                    iPresenter.event(user.getUid(), user.getToken(), userId, "4", 1);
                } else {
                    iPresenter.event(user.getUid(), user.getToken(), userId, "4", 0);//接听的不是你
                }
            } else {
                if (!isAnswer) {//没通 呼叫的是你
                    iPresenter.event(user.getUid(), user.getToken(), userId, "2", 1);
                }
            }
            hangUpAndFinish();
            IMHelper.audioRecording(false, "video");
        } catch (Exception e) {
        }
    }

    public void evaluateUser() {
        // Clears IM call state and the hot-chat price, leaves the LiveInfo room and resets the
        // chatting account. It then finishes and may open the evaluation screen.
        IMHelper.aVDisposable();
        IMHelper.hotChatPriceId = "0";
        IMHelper.hotChatPrice = 0;

        LiveInfo.getInstance().exitRoom();
        anchorUser = null;
        chattersUser = null;
        IMHelper.getMsgService().setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        finish();

        showEvaluate();
    }

    /**
     * Pixel movement needed before a drag moves the small window; taps use a 5 px limit on
     * release.
     */
    private static final int TOUCH_SLOP = 2;

    private int lastX, lastY;
    /**
     * Offset of the touch point inside the small window, so it does not jump under the finger
     * while dragged.
     */
    private int inX, inY;//落点在控件里面的位置
    private View.OnTouchListener smallPreviewTouchListener = new View.OnTouchListener() {

        private Rect paddingRect;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            switch (event.getAction()) {
                // Stores the raw start point and the offset within the window, from
                // getLocationOnScreen.
                case MotionEvent.ACTION_DOWN:
                    lastX = rawX;
                    lastY = rawY;
                    int[] location = new int[2];
                    flSmallSurface.getLocationOnScreen(location);
                    inX = rawX - location[0];
                    inY = rawY - location[1];
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The new top-left is clamped inside padding of 10, 20, 10 and 70 dp. For a
                    // 1080 px screen, 300 px view and 30 px right padding, a target left of 900
                    // hits 900 + 300 >= 1050, so left becomes 1080 - 300 - 30 = 750.
                    if (Math.max(Math.abs(lastX - rawX), Math.abs(lastY - rawY)) >= TOUCH_SLOP) {
                        int left, top;
                        if (paddingRect == null) {
                            paddingRect = new Rect(
                                    SizeUtils.dp2px(10),
                                    SizeUtils.dp2px(20),
                                    SizeUtils.dp2px(10),
                                    SizeUtils.dp2px(70)
                            );
                        }
                        if (rawX - inX <= paddingRect.left) {
                            left = paddingRect.left;
                        } else if (rawX - inX + v.getWidth() >= ScreenUtils.getScreenWidth() - paddingRect.right) {
                            left = ScreenUtils.getScreenWidth() - v.getWidth() - paddingRect.right;
                        } else {
                            left = rawX - inX;
                        }
                        if (rawY - inY <= paddingRect.top) {
                            top = paddingRect.top;
                        } else if (rawY - inY + v.getHeight() >= ScreenUtils.getScreenHeight() - paddingRect.bottom) {
                            top = ScreenUtils.getScreenHeight() - v.getHeight() - paddingRect.bottom;
                        } else {
                            top = rawY - inY;
                        }
                        FrameLayout.LayoutParams newLp = (FrameLayout.LayoutParams) v.getLayoutParams();
                        // Gravity is cleared so the margins place the window from the top-left.
                        newLp.gravity = 0;//cancel gravity
                        newLp.leftMargin = left;
                        newLp.topMargin = top;
                        v.setLayoutParams(newLp);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    //视为点击，交换大小窗口
                    if (Math.max(Math.abs(lastX - rawX), Math.abs(lastY - rawY)) <= 5) {
                        // Both accounts are set only after the peer joins; before that a tap does
                        // nothing.
                        if (!(largeAccount == null || smallAccount == null)) {
                            try {
                                switchRender(smallAccount, largeAccount);
                            } catch (Exception e) {
                                LogUtils.i(e.getMessage());
                                clickHangUp = true;
                                exitRoomRequest(LiveInfo.getInstance().isAnswer());
                            }
                            String largerTmp = largeAccount;
                            largeAccount = smallAccount;
                            smallAccount = largerTmp;
                            switchAndSetLayout();
                        } else {
                            return true;
                        }

                    }
                    break;
            }
            // The event is always consumed, so the small window's touches never reach the root's
            // click listener.
            return true;
        }
    };

    @Override
    public void onBackPressed() {
        if (mRoomSendMsgView != null) {
            if (mRoomSendMsgView.onBackPressed()) {
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onHeartBeatToSuccess(HeartBeatBeans.ContentBean content) {

    }

    @Override
    public void onHeartBeatToFail(int code, String message) {
        // Code 103 is ignored; any other failure ends the call.
        if (code != 103) {
            hangUpAndFinish();
        }

    }

    @Override
    public void showFailData(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onComplete() {
        // loadingDialog is created once in onSubscribe and closed here.
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void onSubscribe() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(AvChatActivity.this, "加载中...");
        }
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected ChannelTokenPresenter.IChannelTokenPresenter mChannelTokenPresenter;

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void getChannelTokenPresenter(ChannelTokenPresenter.IChannelTokenPresenter iPresenter) {
        mChannelTokenPresenter = iPresenter;
    }


    /**
     * Evaluation is shown only with a non-empty talk time. If isSeekChat is not "444444", the
     * non-answering side rates the evaluate bean; otherwise the answering side rates the chatters
     * bean.
     */
    private void showEvaluate() {
        AvChatUserBean evaluateBean = UserManager.getEvaluateBean();
        if (ObjectUtils.isNotEmpty(evaluateBean)) {
            //约会,goto 评价页面
            if (!evaluateBean.getIsSeekChat().equals("444444")) {
                if (!LiveInfo.getInstance().isAnswer() && ObjectUtils.isNotEmpty(evaluateDataBean.getTalk_time())) {
                    startActivity(evaluateBean);
                }
            } else {
                AvChatUserBean beans = UserManager.getEvaluateChattersBean();
                if (ObjectUtils.isNotEmpty(beans) && LiveInfo.getInstance().isAnswer() && ObjectUtils.isNotEmpty(evaluateDataBean.getTalk_time())) {
                    startActivity(beans);
                }
            }
        }
    }

    /**
     * Copies the rated user's image, name, relation and id, stores the talk time, and starts
     * EvaluateActivity.
     */
    private void startActivity(AvChatUserBean evaluateBean) {
        evaluateDataBean.setHead_image(evaluateBean.getHeadImg());
        evaluateDataBean.setNickname(evaluateBean.getUserName());
        evaluateDataBean.setRelation(evaluateBean.getRelation());
        evaluateDataBean.setUid(evaluateBean.getUserId());
        UserManager.setTalkTime(evaluateDataBean.getTalk_time());
        EvaluateActivity.start(evaluateDataBean, this);
    }

    /**
     * One-shot guard for hangUpAndFinish.
     */
    private boolean isFinishCalled = false;

    private void hangUpAndFinish() {
        if (isFinishCalled) {
            return;
        }
        isFinishCalled = true;
        // A connected call hangs up; otherwise a received invitation is rejected with its channel
        // id, sender and request id, and an outgoing call is cancelled.
        if (isSuccessCall) {
            nertcVideoCall.hangup();
        } else {
            if (ObjectUtils.isNotEmpty(mInvitedEvent)) {
                nertcVideoCall.reject(new InviteParamBuilder(mInvitedEvent.getChannelBaseInfo().getChannelId(), mInvitedEvent.getFromAccountId(), mInvitedEvent.getRequestId()));
            } else {
                nertcVideoCall.cancel();
            }
        }
        NERtcEx.getInstance().stopVideoPreview();
        NERtcEx.getInstance().leaveChannel();
        nertcVideoCall.enableCamera(false);
        // With the delegate removed, later call events no longer reach this activity before
        // evaluateUser finishes it.
        nertcVideoCall.removeDelegate(nertcCallingDelegate);
        evaluateUser();
    }
}
