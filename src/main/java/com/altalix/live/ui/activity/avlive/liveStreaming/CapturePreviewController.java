/*
 * Drives the anchor side of a live broadcast. It joins an RTC channel, runs camera frames through
 * a FaceUnity beauty renderer and starts a CDN push task once the join succeeds. It also handles
 * co-host invitations, PK control messages and the swap between single and split preview surfaces.
 * Most flows are chains of asynchronous steps: a channel token is fetched through the presenter,
 * the join result arrives in onJoinChannel, and push-task states arrive in onLiveStreamState.
 * Leaving the channel lands in onLeaveChannel, which either rejoins or accepts a pending
 * invitation, depending on the state shared through UserManager and the controller's flags.
 */
package com.altalix.live.ui.activity.avlive.liveStreaming;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.faceunity.FURenderer;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcConstants;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.altalix.live.R;
import com.altalix.live.dialog.ConnectMicHintDialog;
import com.altalix.live.nertcvideo.RtcControlBean;
import com.altalix.live.nertcvideo.model.NERTCCallingDelegate;
import com.altalix.live.nertcvideo.model.NERTCLiveState;
import com.altalix.live.nertcvideo.model.NERTCVideoCall;
import com.altalix.live.presenter.activity.channeltoken.ChannelTokenPresenter;
import com.altalix.live.presenter.activity.channeltoken.ChannelTokenPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.utils.CameraUtils;
import com.altalix.live.utils.DialogMaker;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.ViewUtils;

/**
 * Acts at once as the UI's controller, the call delegate, the live-state listener and the token
 * view, so every SDK and presenter callback lands on this one object.
 */
public class CapturePreviewController extends CapturePreviewContract.CapturePreviewControllerBase implements NERTCCallingDelegate, NERTCLiveState,
        ChannelTokenPresenter.IChannelTokenView {
    private Toast mToast;
    /**
     * True means the co-host's audio is subscribed. updateConnectState resets it to true on each
     * connect-state change.
     */
    private boolean openConnectAudio = true;
    private boolean openAudio = true;
    private boolean openVideo = true;
    private boolean openFlash;
    private boolean canUse4GNetwork = false;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * True while a co-host is in the channel. It decides which surfaces carry the local view,
     * whether hangupConnect hangs up or cancels, and what onLeaveChannel does.
     */
    private boolean mConnectState = false;
    /**
     * RTC uid of the co-host, recorded in onUserEnter and used when toggling their audio
     * subscription.
     */
    private long mConnectAudioUserId;
    /**
     * Once set, onLeaveChannel stops rejoining, incoming invitations are rejected, and state 511
     * finishes the screen.
     */
    private boolean m_tryToStopLiveStreaming = false;
    /**
     * Current CDN push task; created in onJoinChannel and reused across rejoins unless liveStop
     * clears it.
     */
    private PushStream pushStream = null;
    private String mPushURL;
    private Activity mContext;
    private NERTCVideoCall nertcVideoCall = null;
    private FURenderer mFURenderer = null;
    /**
     * Carries the delayed push start, mix update and finish tasks; onDestroy clears all of them.
     */
    private Handler mHandler = new Handler();
    private ConnectMicHintDialog mConnectMicHintDialog;
    private ChannelTokenPresenter.IChannelTokenPresenter mChannelTokenPresenter;
    /**
     * Holds a single pending token continuation; a later getChannelToken call replaces it before
     * the earlier token arrives.
     */
    private ChannelTokenCallBack mCallBack;

    public CapturePreviewController(Activity context, CapturePreviewContract.CapturePreviewUi ui) {
        mContext = context;
        this.ui = ui;

    }

    @Override
    public void screenShot() {

    }

    @Override
    public void handleIntent(Intent intent) {
        // The UI is prepared before the RTC engine and the beauty renderer are created.
        ui.checkInitVisible();

        init();

    }

    public void setPushURL(String pushURL) {
        mPushURL = pushURL;
    }

    public void initChannelTokenPresenter() {

        // The presenter reaches this view through getChannelTokenPresenter. getChannelToken
        // dereferences mChannelTokenPresenter, so that handoff must happen before any join or
        // call.
        new ChannelTokenPresenterImp(this);
    }

    /**
     * Sets up the engine parameters, registers this object as a delegate, builds the beauty
     * renderer and starts the local preview. Later methods assume nertcVideoCall and mFURenderer
     * are non-null after this runs.
     */
    private void init() {
        NERtcEx.getInstance().setChannelProfile(1);
        NERtcParameters parameters = new NERtcParameters();
        // 发布本端的流
        parameters.set(NERtcParameters.KEY_PUBLISH_SELF_STREAM, true);
        NERtc.getInstance().setParameters(parameters);
        nertcVideoCall = NERTCVideoCall.sharedInstance(mContext);
        nertcVideoCall.addDelegate(this);
        nertcVideoCall.addNERTCLiveState(this);
        // 缺省的美颜管理类
        mFURenderer = new FURenderer.Builder(mContext)
                .createEGLContext(true)
                .maxFaces(4)
                .inputImageOrientation(CameraUtils.getFrontCameraOrientation())
                .inputTextureType(1)
                .build();

        // 初始化faceunity相关的道具与bundle
        mFURenderer.loadItems();

        // 设置道具控制类，传入美颜管理类
        ui.geFaceUnityControlView().setOnFUControlListener(mFURenderer);

        // Every captured frame gets its texture id replaced by the FaceUnity output. An exception
        // is only printed, and the frame is still returned with true.
        NERtcEx.getInstance().setVideoCallback(videoFrame -> {
            try {
                videoFrame.textureId = mFURenderer.onDrawFrame(videoFrame.data, videoFrame.width, videoFrame.height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }, true);
        setupLocalVideo();

    }

    /**
     * The preview begins on the full-screen surface; updateConnectState later moves the local view
     * between surfaces.
     */
    protected void setupLocalVideo() {
        nertcVideoCall.enableCamera(true);
        nertcVideoCall.setupLocalView(ui.getDisplaySurfaceView());
        NERtcEx.getInstance().startVideoPreview();
    }

    /**
     * Moves the local view to the split surfaces while a co-host is present, or back to the single
     * surface when there is none. It also reapplies the mic mute from openAudio so the user's
     * audio choice survives the rebinding.
     */
    private void updateConnectState(boolean state, long audioUserId) {
        mConnectState = state;

        if (mConnectState) {
            nertcVideoCall.setupLocalView(ui.getConnectLocalDisplaySurfaceView());
            nertcVideoCall.setupRemoteView(ui.getConnectRemoteDisplaySurfaceView(), audioUserId);
            ViewUtils.setGone(ui.getDisplaySurfaceView());
            ViewUtils.setVisible(ui.getConnectLocalDisplaySurfaceView());
            ViewUtils.setVisible(ui.getConnectRemoteDisplaySurfaceView());
        } else {
            nertcVideoCall.setupLocalView(ui.getDisplaySurfaceView());
            ViewUtils.setVisible(ui.getDisplaySurfaceView());
            ViewUtils.setGone(ui.getConnectLocalDisplaySurfaceView());
            ViewUtils.setGone(ui.getConnectRemoteDisplaySurfaceView());
        }


        ui.setConnectState(mConnectState);

        nertcVideoCall.setMicMute(!openAudio);

        // Each connect-state change starts with the co-host audible, whatever was toggled during
        // the previous session.
        openConnectAudio = true;
        ui.setConnectVideoBtnState(openConnectAudio);
    }

    /**
     * Flips the tracked facing so the renderer can adjust its orientation. It then rebinds the
     * local view to whichever surface is currently showing it.
     */
    private void switchCameraSetLocalView() {
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        mFURenderer.onCameraChange(cameraFacing);
        if (mConnectState) {
            nertcVideoCall.setupLocalView(ui.getConnectLocalDisplaySurfaceView());
        } else {
            nertcVideoCall.setupLocalView(ui.getDisplaySurfaceView());
        }
    }

    /**
     * Time of the last accepted start click in milliseconds. Rejected clicks leave it unchanged.
     */
    long clickTime = 0; //记录上次点击的时间

    @Override
    public void liveStart() {
        final long currentTime = System.currentTimeMillis();
        // Debounce example: an accepted click at 10000 ms followed by one at 10600 gives 600 <
        // 1000, so the second shows a toast and returns. A third click at 11000 gives exactly 1000
        // and passes.
        if (currentTime - clickTime >= 1000) {
            clickTime = currentTime;
        } else {
            showToast("请勿点击过快.");
            return;

        }

        // The start button stays disabled until the push starts (handleStartLiveCallBack) or some
        // failure path re-enables it.
        ui.setStartBtnClickable(false);
        ui.onStartInit();
        joinChannel();
    }

    /**
     * Fetches a token and joins with the current account and user id. Success continues
     * asynchronously in onJoinChannel.
     */
    final void joinChannel() {
        getChannelToken(channelToken -> {
            final int ret = NERtcEx.getInstance().joinChannel(channelToken, UserManager.getAccount(), UserManager.getUserId());
            if (ret != 0) {
                // 返回值为 -500 时先离开频道
                if (ret == -500) {
                    NERtcEx.getInstance().leaveChannel();
                    return;
                } else {
                    showToast("加入房间失败 error code " + ret);
                    LogUtils.e("加入房间失败 error code " + ret);
                    ui.onInitLiveError();
                    ui.setStartBtnClickable(true);
                }
            }
            // The PK view is hidden on every join attempt that does not return at -500, including
            // failed ones.
            ui.setPKViewShowStatus(false);
        });
    }

    @Override
    public void liveStop() {
        // 结束直播
        NERtcEx.getInstance().leaveChannel();

        // The field is cleared before stopping, so later state callbacks and the delayed start in
        // onJoinChannel no longer see this task.
        final PushStream stream = pushStream;
        pushStream = null;
        if (stream != null && stream.isStarted()) {
            stream.stop();
        }
        ui.normalFinish();
    }

    @Override
    public void switchMirror() {
    }

    @Override
    public void switchAudio() {
        openAudio = !openAudio;
        // The mic is muted when audio is turned off; updateConnectState applies the same rule
        // again on each connect change.
        nertcVideoCall.setMicMute(!openAudio);
        showToast((openAudio ? "开启" : "关闭") + "音频流");
        ui.setAudioBtnState(openAudio);
    }

    @Override
    public void switchVideo() {
        openVideo = !openVideo;
        nertcVideoCall.enableCamera(openVideo);
        showToast((openVideo ? "开启" : "关闭") + "视频流");
        ui.setVideoBtnState(openVideo);
    }

    @Override
    public void switchFlash() {
        openFlash = !openFlash;
        NERtcEx.getInstance().setCameraTorchOn(openFlash);
        showToast((openFlash ? "开启" : "关闭") + "闪光灯");
    }

    /**
     * 打开or关闭连麦音频
     */
    @Override
    public void setConnectAudioState() {
        openConnectAudio = !openConnectAudio;
        showToast((openConnectAudio ? "开启" : "关闭") + "对方声音");

        // Toggles both the local subscription and the co-host's audio in the mixed push stream, so
        // viewers and the anchor hear the same thing.
        NERtcEx.getInstance().subscribeRemoteAudioStream(mConnectAudioUserId, openConnectAudio);
        if (pushStream != null) {
            pushStream.updateAudioState(mConnectAudioUserId, openConnectAudio);
        }
        ui.setConnectVideoBtnState(openConnectAudio);
    }

    @Override
    public void switchCam() {
        // Does nothing before handleIntent has created the call object.
        if (nertcVideoCall != null) {
            nertcVideoCall.switchCamera();
            switchCameraSetLocalView();
        }
    }

    @Override
    public void canUse4GNetwork(boolean isAllowed) {
        canUse4GNetwork = isAllowed;
    }

    /**
     * 发起连麦邀请
     */
    @Override
    public void callApplyConnect(String mAudioRtcAccountId, String info) {
        // The invitation is sent only after the token arrives, on a CUSTOM channel type that
        // onInvitedByUser on the other side accepts.
        getChannelToken(channelToken -> nertcVideoCall.call(mAudioRtcAccountId, ChannelType.CUSTOM, channelToken, info));

    }

    @Override
    public void hangupConnect() {
        // An active connection is hung up; otherwise only the outgoing invitation is cancelled.
        if (mConnectState) {
            nertcVideoCall.hangup();
        } else {
            nertcVideoCall.cancel_connect();
        }

        //记录当前是否有被邀请的链接,清除用户id
        UserManager.setInvitedEvent(null);
        //记录当前是否有向其他用户发起邀请,清除对方的id
        UserManager.setCallAccountId(null);
        //记录pk信息
        UserManager.setRtcControlBean(null);
    }

    @Override
    public void acceptConnect(InvitedEvent invitedEvent) {
        // Accepting does not join the invited channel here. It stores the event and leaves the
        // current channel, and onLeaveChannel finishes the accept with a fresh token.
        if (ObjectUtils.isEmpty(invitedEvent)) {
            return;
        }
        UserManager.setInvitedEvent(invitedEvent);
        NERtc.getInstance().leaveChannel();
    }

    @Override
    public void rejectConnect(InvitedEvent invitedEvent) {
        if (ObjectUtils.isEmpty(invitedEvent)) {
            return;
        }
        // The reject parameters are rebuilt from the invitation's channel id, sender and request
        // id.
        nertcVideoCall.reject(new InviteParamBuilder(invitedEvent.getChannelBaseInfo().getChannelId(), invitedEvent.getFromAccountId()
                , invitedEvent.getRequestId()));

    }

    @Override
    public boolean getConnectState() {
        return mConnectState;
    }

    /**
     * sendPkInviteMsg, sendPkAcceptMsg, sendPkNonce and sendPkRefusedMsg share one pattern: each
     * sends its control type to the PK peer and is skipped when no peer account is known.
     * receivedControl dispatches on the same four type strings.
     */
    @Override
    public void sendPkInviteMsg() {
        String account = getYxAccountId();
        if (ObjectUtils.isNotEmpty(account)) {
            nertcVideoCall.sendControl(account, new RtcControlBean("71"));
        }
    }

    @Override
    public void sendPkAcceptMsg() {
        String account = getYxAccountId();
        if (ObjectUtils.isNotEmpty(account)) {
            nertcVideoCall.sendControl(account, new RtcControlBean("72"));
        }
    }

    @Override
    public void sendPkNonce(String content) {
        String account = getYxAccountId();
        if (ObjectUtils.isNotEmpty(account)) {
            nertcVideoCall.sendControl(account, new RtcControlBean("73", content));
        }
    }

    @Override
    public void sendPkRefusedMsg() {
        String account = getYxAccountId();
        if (ObjectUtils.isNotEmpty(account)) {
            nertcVideoCall.sendControl(account, new RtcControlBean("74"));
        }
    }

    /**
     * 获取PK 账号
     */
    private String getYxAccountId() {
        // Prefers the account this anchor invited, which onCallAccept records. It falls back to
        // the sender of a stored invitation and returns an empty or null value when neither
        // exists.
        String yxAccountId = UserManager.getCallAccountId();
        //如果主播没有向外邀请过别人PK,从InvitedEvent中获取邀请者的account
        if (ObjectUtils.isEmpty(yxAccountId) && ObjectUtils.isNotEmpty(UserManager.getInvitedEvent())) {
            yxAccountId = UserManager.getInvitedEvent().getFromAccountId();
        }
        return yxAccountId;
    }

    @Override
    public void onDestroy() {
        // Pending delayed tasks are dropped first so that no push start, mix update or finish runs
        // against torn-down objects.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (pushStream != null && pushStream.isStarted()) {
            pushStream.stop();
        }
        // Preview and channel are released before the delegates are removed, and the renderer is
        // released last.
        NERtcEx.getInstance().stopVideoPreview();
        NERtcEx.getInstance().leaveChannel();
        if (nertcVideoCall != null) {
            nertcVideoCall.enableCamera(false);
            nertcVideoCall.removeDelegate(this);
            nertcVideoCall.removeNERTCLiveState();
            nertcVideoCall.hangup();
        }
        if (mFURenderer != null) {
            mFURenderer.onSurfaceDestroyed();
            mFURenderer = null;
        }
    }


    @Override
    public void tryToStopLivingStreaming() {
        m_tryToStopLiveStreaming = true;
    }

    /**
     * Runs when the push reports that it has started; it re-enables the start button and tells the
     * UI the start is complete.
     */
    private void handleStartLiveCallBack() {
        ui.setStartBtnClickable(true);
        ui.onStartLivingFinished();
        if (!hasHandleStartLiveCallBack) {
            hasHandleStartLiveCallBack = true;
        }
    }

    boolean hasHandleStartLiveCallBack = false;
    boolean hasHandlePreViewCallBack = false;

    /**
     * Turns beauty on only for the first preview-stage event; later stage changes leave the user's
     * setting alone.
     */
    private void handlePreViewCallBack() {
        if (!hasHandlePreViewCallBack) {
            if (mFURenderer != null) {
                //默认开启美颜
                mFURenderer.setBeautificationOn(true);
            }

            hasHandlePreViewCallBack = true;
        }
    }

    /**
     * Reuses a single Toast so quick messages replace each other instead of stacking. Off the main
     * thread, creating and showing are posted to the UI thread, and any exception is printed and
     * ignored.
     */
    private void showToast(final String toastString) {
        try {
            // On the main thread a null mToast is created here, so the else branch below always
            // has one.
            if (mToast == null && Thread.currentThread() == Looper.getMainLooper().getThread()) {
                mToast = Toast.makeText(mContext.getApplicationContext(), toastString, Toast.LENGTH_LONG);
            }
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mToast == null) {
                            mToast = Toast.makeText(mContext.getApplicationContext(), toastString, Toast.LENGTH_LONG);
                        }
                        mToast.setText(toastString);
                        mToast.show();
                    }
                });
            } else {
                mToast.setText(toastString);
                mToast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showConfirmDialog(final String title, final String message,
                                     final DialogInterface.OnClickListener okEvent,
                                     final DialogInterface.OnClickListener cancelEvent) {
        // Posted to the UI thread because callers may run on SDK callback threads.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(R.string.ok, okEvent);
                builder.setNegativeButton(R.string.cancel, cancelEvent);
                builder.show();
            }
        });
    }

    @Override
    public void onInvitedByUser(final InvitedEvent event) {
        // Non-CUSTOM invitations are rejected at once, and so is any invitation that arrives after
        // a stop has been requested.
        if (event.getChannelBaseInfo().getType() != ChannelType.CUSTOM
                || m_tryToStopLiveStreaming) {
            nertcVideoCall.reject(new InviteParamBuilder(event.getChannelBaseInfo().getChannelId(), event.getFromAccountId()
                    , event.getRequestId()));
            return;
        }

        try {
            // The custom info is parsed as the caller's profile. If it is empty or unparseable, no
            // dialog appears and the invitation gets no answer here.
            AvChatUserBean bean = GsonUtils.fromJson(event.getCustomInfo(), AvChatUserBean.class);
            if (ObjectUtils.isEmpty(bean)) {
                return;
            }

            // The dialog is kept in a field so onCancelByUserId can close it if the caller
            // withdraws.
            mConnectMicHintDialog = new ConnectMicHintDialog(mContext, bean, new ConnectMicHintDialog.ConnectMicHintClickListener() {
                @Override
                public void clickCancel() {
                    rejectConnect(event);
                }

                @Override
                public void clickConfirm() {
                    acceptConnect(event);
                }
            });
            mConnectMicHintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A remote user entering means the co-host session has started, so the views switch to split
     * mode.
     */
    @Override
    public void onUserEnter(final long uid, String account) {
        mConnectAudioUserId = uid;
        updateConnectState(true, uid);

        // 混流
        mHandler.postDelayed(() -> {
            if (pushStream != null) {
                pushStream.update(uid, true);
            }
        }, 3000);
        ui.setInvitationConnectState(true, uid);

    }

    /**
     * Stopping the push and leaving the channel sends control to onLeaveChannel. Because
     * mConnectState is still true there, it rejoins, and onJoinChannel resets the split view and
     * restarts the existing push object.
     */
    @Override
    public void onUserHangup(long uid) {

        if (pushStream != null) {
            pushStream.stop();
        }
        NERtc.getInstance().leaveChannel();
    }

    @Override
    public void onRejectByUserId(String userId) {
        showToast("对方拒绝了连麦邀请");
        ui.setInvitationConnectState(false, -1);
    }

    @Override
    public void onUserBusy(String userId) {
        showToast("对方繁忙无法连麦");
        ui.setInvitationConnectState(false, -1);
    }

    @Override
    public void onCancelByUserId(String userId) {
        if (mConnectMicHintDialog != null) {
            mConnectMicHintDialog.dismiss();
        }
    }

    /**
     * Type strings other than the four handled ones are ignored.
     */
    @Override
    public void receivedControl(RtcControlBean bean) {
        String type = bean.getType();
        switch (type) {
            case "71":
                ui.receivedPkInviteMsg(bean);
                break;
            case "72":
                ui.receivedPkAcceptMsg(bean);
                break;
            case "73":
                ui.receivedPkNonce(bean);
                break;
            case "74":
                ui.receivedPkRefusedMsg();
                break;
        }
    }

    /**
     * Code 1000 shows a toast and posts a log with the throwable, and the call is not cancelled.
     * All other codes show a fixed or generic message and cancel the call; only the generic case
     * is also logged.
     */
    @Override
    public void onError(int i, String s, Throwable throwable) {
        if (i == 1000) {
            ToastUtils.showShort("通话异常");
            HttpPostUtils.setCallLog("云信异常:" + throwable.toString(), LiveInfo.getInstance().getUserId());
        } else {
            if (i == 11001 || i == 10201 || i == 10202) {
                ToastUtils.showShort("对方处于离线");
            } else if (i == 7101) {
                ToastUtils.showShort("您已被该用户拉黑");
            } else if (i == -1) {
                ToastUtils.showShort("拨打太过频繁,请稍后再拨");
            } else {
                HttpPostUtils.setCallLog("云信code1:" + i, LiveInfo.getInstance().getUserId());
                showToast(s + " errorCode:" + i);
            }
            nertcVideoCall.cancel();
        }

    }

    /**
     * A successful join restores single view and ensures a PushStream exists; its first argument
     * is the current time in milliseconds. The push task starts after 2000 ms, and each failure
     * path re-enables the start button. A failed join reports an error without starting a push.
     */
    @Override
    public void onJoinChannel(int i, long channelId, long elapsed) {
        if (i == 0) {
            updateConnectState(false, -1L);
            if (pushStream == null) {
                pushStream = new PushStream(mContext, String.valueOf(System.currentTimeMillis())
                        , UserManager.getUserId(), null);
            }
            mHandler.postDelayed(() -> {
                boolean isStartTaskSuccess;
                if (pushStream != null) {
                    // The start result is checked twice: a false return here means the task could
                    // not be submitted, and the callback code reports the submission result.
                    isStartTaskSuccess = pushStream.start(mPushURL, (taskId, code) -> {
                        if (code == 0) {
                            LogUtils.i("添加推流任务成功 : taskId " + taskId);
                        } else {
                            ui.onInitLiveError();
                            ui.setStartBtnClickable(true);
                            LogUtils.i("添加推流任务失败 : taskId " + taskId + " , code : " + code);
                        }
                    });

                    if (!isStartTaskSuccess) {
                        ui.onInitLiveError();
                        ui.setStartBtnClickable(true);
                    }
                } else {
                    ui.onInitLiveError();
                    ui.setStartBtnClickable(true);
                }
            }, 2000);// 延迟 2秒 执行推流任务
        } else {
            ui.onInitLiveError();
            ui.setStartBtnClickable(true);
            showToast("直播开启失败, 正在退出当前界面。。。");
        }
    }

    /**
     * Recording the accepting account lets getYxAccountId address PK messages to the invited
     * anchor.
     */
    @Override
    public void onCallAccept(String id) {
        UserManager.setCallAccountId(id);
        ui.setPKViewShowStatus(true);
    }

    /**
     * The only place that rejoins after a leave. It returns while stopping, rejoins when a co-host
     * was connected or no invitation is pending, and otherwise accepts the stored invitation with
     * a new token.
     */
    @Override
    public void onLeaveChannel(int i) {
        if (m_tryToStopLiveStreaming) {
            return;
        }
        if (mConnectState) {
            joinChannel();
        } else {
            InvitedEvent invitedEvent = UserManager.getInvitedEvent();
            if (ObjectUtils.isEmpty(invitedEvent)) {
                joinChannel();
            } else {
                InviteParamBuilder paramBuilder = new InviteParamBuilder(invitedEvent.getChannelBaseInfo().getChannelId(), invitedEvent.getFromAccountId(), invitedEvent.getRequestId());
                getChannelToken(channelToken -> {
                    nertcVideoCall.accept(paramBuilder, channelToken, new RequestCallbackWrapper<ChannelFullInfo>() {
                        @Override
                        public void onResult(int code, ChannelFullInfo result, Throwable exception) {
                            // Only result code 200 counts as accepted. Any other code rejoins this
                            // anchor's own channel so the broadcast continues.
                            if (code == 200) {
                                ToastUtils.showShort("接听成功");
                            } else {
                                LogUtils.e("电话未接通" + code);
                                ToastUtils.showShort("接听失败,当前网络不佳，请稍后再试");
                                //重新进入直播间
                                joinChannel();
                            }
                        }
                    });
                });

            }
        }
    }

    @Override
    public void onAudioAvailable(long userID, boolean isVideoAvailable) {

    }

    @Override
    public void onCameraAvailable(long userID, boolean isVideoAvailable) {

    }

    @Override
    public void onSubscribe() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onVideoDeviceStageChange(int stage) {
        //handle local video stage change
        if (stage == 1) {
            // 预览阶段开启美颜
            handlePreViewCallBack();
        }
    }

    @Override
    public void onAudioDeviceStateChange(int deviceType, int deviceState) {
    }

    @Override
    public void onConnectionTypeChanged(int newConnectionType) {
        //连接断开时通知界面
        if (newConnectionType == NERtcConstants.ConnectionType.CONNECTION_NONE) {
            ui.onDisconnect();
        }
    }

    /**
     * State events for any task other than the current one are dropped. When no push object
     * exists, the state is still handled by the switch.
     */
    @Override
    public void onLiveStreamState(String taskId, String pushUrl, int liveState) {
        LogUtils.i("onLiveStreamState  taskID = " + taskId + " state" + liveState);

        if (pushStream != null) {
            if (!pushStream.getTaskId().equals(taskId)) {
                return; // not current task
            }
            pushStream.updateState(liveState);
        }

        switch (liveState) {
            case 506: // 直播推流失败
                ui.onInitLiveError();
                showToast("直播推流失败, 正在退出");

                // The screen finishes 5000 ms after the failure toast, so the message has time to
                // be read.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ui.normalFinish();
                    }
                }, 5000);
                break;
            case 505: // 直播推流开始
                handleStartLiveCallBack();
                break;
            case 511: // 推流结束
                // The end state finishes the screen only after a stop request and when no co-host
                // is connected.
                if (m_tryToStopLiveStreaming && !mConnectState) {
                    ui.normalFinish();
                    ui.setStartBtnClickable(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int errorCode) {
        // Groups the device error codes into the audio and camera permission handlers; any other
        // code is ignored.
        switch (errorCode) {
            case 50000:
            case 50203:
            case 50204:
            case 50205:
                ui.onAudioPermissionError();
                break;
            case 50001:
            case 50303:
            case 50304:
            case 50305:
                ui.onCameraPermissionError();
                break;
        }
    }


    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void timeOut() {
    }


    @Override
    public void getChannelTokenPresenter(ChannelTokenPresenter.IChannelTokenPresenter presenter) {
        mChannelTokenPresenter = presenter;
    }

    /**
     * Forwards the token to whichever continuation getChannelToken stored last.
     */
    @Override
    public void onSuccess(String data) {
        if (mCallBack != null) {
            mCallBack.onSuccess(data);
        }
    }

    @Override
    public void showFailData(String msg) {

        DialogMaker.dismissProgressDialog();
        ToastUtils.showLong(msg);
    }

    /**
     * Stores the continuation and requests a token; the result returns through onSuccess, and
     * failures go to showFailData without invoking the continuation.
     */
    private void getChannelToken(ChannelTokenCallBack callBack) {
        this.mCallBack = callBack;
        mChannelTokenPresenter.getChannelToken();
    }

    /**
     * One-shot continuation that receives a channel token before a join, call or accept.
     */
    interface ChannelTokenCallBack {
        void onSuccess(String channelToken);

    }
}
