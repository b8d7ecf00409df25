package com.altalix.live.nertcvideo.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.altalix.live.R;
import com.altalix.live.nertcvideo.RtcControlBean;
import com.altalix.live.nertcvideo.model.impl.NERTCInternalDelegateManager;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

/**
 * One-to-one calls over NIM signalling and the NERTC engine, one instance per process.
 * The caller creates a signalling channel named after its own account (the name its live room's
 * RTC channel has too), joins it, invites the callee and joins the RTC channel of that name; the
 * callee accepts and joins the same RTC channel. Both sides use their user id as RTC uid.
 * Signalling is cleaned up here when the call is over; the RTC channel is left only in cancel()
 * and hangup(). Events reach the delegates through NERTCInternalDelegateManager.
 */
public class NERTCVideoCall {
    /**
     * Reject info that tells the caller the callee is in another call.
     */
    private static final String BUSY = "busy";
    /**
     * Code of a signalling step that threw.
     */
    private static final int CODE_EXCEPTION = 1000;
    private static final int STATE_IDLE = 0;
    private static final int STATE_CALLING = 1;//我方邀请已发出
    private static final int STATE_CALLED = 2;//收到邀请,待接听
    private static final int STATE_IN_CALL = 3;

    private static NERTCVideoCall sInstance;

    private final NERTCInternalDelegateManager delegateManager = new NERTCInternalDelegateManager();
    private final SignallingService signallingService = NIMClient.getService(SignallingService.class);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = STATE_IDLE;
    private int timeOut = 30 * 1000;
    /**
     * Signalling channel of the current call, null when there is none.
     */
    private String channelId;
    /**
     * Our invite while it is out.
     */
    private InviteParamBuilder inviteParam;
    /**
     * The invite that waits for this side's answer.
     */
    private InvitedEvent invitedEvent;
    private String peerAccount;

    public static synchronized NERTCVideoCall sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NERTCVideoCall(context.getApplicationContext());
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.destroy();
            sInstance = null;
        }
    }

    private NERTCVideoCall(Context context) {
        NERtcEx.getInstance().init(context, context.getString(R.string.yx_appkey), rtcCallback);
        NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(signallingObserver, true);
    }

    private void destroy() {
        handler.removeCallbacks(timeOutRunnable);
        closeChannel();
        NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(signallingObserver, false);
        NERtcEx.getInstance().release();
    }

    public void addDelegate(NERTCCallingDelegate delegate) {
        delegateManager.addDelegate(delegate);
    }

    public void removeDelegate(NERTCCallingDelegate delegate) {
        // Screens remove themselves from inside a callback, while the manager walks its list, so
        // the removal runs once the current callback is over.
        handler.post(() -> delegateManager.removeDelegate(delegate));
    }

    public void addNERTCLiveState(NERTCLiveState liveState) {
        delegateManager.setNERTCLiveState(liveState);
    }

    public void removeNERTCLiveState() {
        delegateManager.removeNERTCLiveState();
    }

    /**
     * Milliseconds our invite may wait for an answer.
     */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * 呼叫: extraInfo reaches the callee as the invite's custom info, token is the RTC token.
     */
    public void call(String account, ChannelType type, String token, String extraInfo) {
        state = STATE_CALLING;
        peerAccount = account;
        handler.removeCallbacks(timeOutRunnable);
        handler.postDelayed(timeOutRunnable, timeOut);
        long selfUid = UserManager.getUserId();
        signallingService.create(type, UserManager.getAccount(), null).setCallback(new CallStep<ChannelBaseInfo>() {
            @Override
            public void onSuccess(ChannelBaseInfo info) {
                if (state != STATE_CALLING) {
                    // cancelled while the channel was made
                    signallingService.close(info.getChannelId(), false, null);
                    return;
                }
                channelId = info.getChannelId();
                signallingService.join(info.getChannelId(), selfUid, null, false).setCallback(new CallStep<ChannelFullInfo>() {
                    @Override
                    public void onSuccess(ChannelFullInfo fullInfo) {
                        if (state != STATE_CALLING) {
                            return;
                        }
                        inviteParam = new InviteParamBuilder(info.getChannelId(), account, String.valueOf(System.currentTimeMillis()));
                        inviteParam.customInfo(extraInfo);
                        signallingService.invite(inviteParam).setCallback(new CallStep<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                if (state == STATE_CALLING) {
                                    // In a live room this side is in this channel already and the engine refuses.
                                    NERtcEx.getInstance().joinChannel(token, info.getChannelName(), selfUid);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 接听: joins the signalling channel and then the RTC channel of its name.
     */
    public void accept(InviteParamBuilder inviteParam, String token, RequestCallbackWrapper<ChannelFullInfo> callback) {
        long selfUid = UserManager.getUserId();
        signallingService.acceptInviteAndJoin(inviteParam, selfUid).setCallback(new RequestCallback<ChannelFullInfo>() {
            @Override
            public void onSuccess(ChannelFullInfo info) {
                state = STATE_IN_CALL;
                invitedEvent = null;
                channelId = info.getChannelId();
                peerAccount = inviteParam.getAccount();
                NERtcEx.getInstance().joinChannel(token, info.getChannelName(), selfUid);
                callback.onResult(200, info, null);
            }

            @Override
            public void onFailed(int code) {
                dropInvite(inviteParam.getChannelId());
                callback.onResult(code, null, null);
            }

            @Override
            public void onException(Throwable exception) {
                dropInvite(inviteParam.getChannelId());
                callback.onResult(CODE_EXCEPTION, null, exception);
            }
        });
    }

    /**
     * 拒绝: the builder's custom info goes to the caller.
     */
    public void reject(InviteParamBuilder inviteParam) {
        signallingService.rejectInvite(inviteParam);
        dropInvite(inviteParam.getChannelId());
    }

    /**
     * 取消呼叫 and leave the RTC channel.
     */
    public void cancel() {
        cancelInvite();
        NERtcEx.getInstance().leaveChannel();
    }

    /**
     * 取消连麦邀请: the live room's RTC channel is kept.
     */
    public void cancel_connect() {
        cancelInvite();
    }

    /**
     * 挂断: closes the call's signalling channel and leaves the RTC channel.
     */
    public void hangup() {
        handler.removeCallbacks(timeOutRunnable);
        closeChannel();
        NERtcEx.getInstance().leaveChannel();
    }

    public void sendControl(String account, RtcControlBean control) {
        if (channelId != null) {
            signallingService.sendControl(channelId, account, GsonUtils.toJson(control));
        }
    }

    public void setupLocalView(NERtcVideoView view) {
        NERtcEx.getInstance().setupLocalVideoCanvas(view);
    }

    public void setupRemoteView(NERtcVideoView view, long uid) {
        NERtcEx.getInstance().setupRemoteVideoCanvas(view, uid);
    }

    public void enableCamera(boolean enable) {
        NERtcEx.getInstance().enableLocalVideo(enable);
    }

    public void switchCamera() {
        NERtcEx.getInstance().switchCamera();
    }

    public void setMicMute(boolean mute) {
        NERtcEx.getInstance().muteLocalAudioStream(mute);
    }

    public void setSpeaker(boolean speaker) {
        NERtcEx.getInstance().setSpeakerphoneOn(speaker);
    }

    private void cancelInvite() {
        handler.removeCallbacks(timeOutRunnable);
        if (state == STATE_CALLING && inviteParam != null) {
            signallingService.cancelInvite(inviteParam);
        }
        closeChannel();
    }

    private void closeChannel() {
        if (channelId != null) {
            signallingService.close(channelId, false, null);
        }
        channelId = null;
        inviteParam = null;
        invitedEvent = null;
        state = STATE_IDLE;
    }

    /**
     * Forgets the waiting invite of this channel once it is answered.
     */
    private void dropInvite(String inviteChannelId) {
        if (state == STATE_CALLED && invitedEvent != null
                && invitedEvent.getChannelBaseInfo().getChannelId().equals(inviteChannelId)) {
            invitedEvent = null;
            state = STATE_IDLE;
        }
    }

    private boolean isOurChannel(ChannelCommonEvent event) {
        return channelId != null && channelId.equals(event.getChannelBaseInfo().getChannelId());
    }

    private final Runnable timeOutRunnable = () -> {
        if (state != STATE_CALLING) {
            return;
        }
        cancelInvite();
        delegateManager.timeOut();
    };

    /**
     * Failure of a step of call(): the call is dropped and the delegates are told.
     */
    private abstract class CallStep<T> implements RequestCallback<T> {
        @Override
        public void onFailed(int code) {
            failCall(code, "呼叫失败", null);
        }

        @Override
        public void onException(Throwable exception) {
            failCall(CODE_EXCEPTION, "呼叫失败", exception);
        }

        private void failCall(int code, String message, Throwable exception) {
            if (state != STATE_CALLING) {
                return;
            }
            handler.removeCallbacks(timeOutRunnable);
            closeChannel();
            delegateManager.onError(code, message, exception);
        }
    }

    private final Observer<ChannelCommonEvent> signallingObserver = new Observer<ChannelCommonEvent>() {
        @Override
        public void onEvent(ChannelCommonEvent event) {
            switch (event.getEventType()) {
                case INVITE:
                    InvitedEvent invited = (InvitedEvent) event;
                    if (state != STATE_IDLE) {
                        // 忙线: answered here, the delegates don't see it
                        InviteParamBuilder busy = new InviteParamBuilder(invited.getChannelBaseInfo().getChannelId(),
                                invited.getFromAccountId(), invited.getRequestId());
                        busy.customInfo(BUSY);
                        signallingService.rejectInvite(busy);
                        return;
                    }
                    state = STATE_CALLED;
                    invitedEvent = invited;
                    delegateManager.onInvitedByUser(invited);
                    break;
                case CANCEL_INVITE:
                    if (state == STATE_CALLED && invitedEvent != null
                            && invitedEvent.getChannelBaseInfo().getChannelId().equals(event.getChannelBaseInfo().getChannelId())) {
                        invitedEvent = null;
                        state = STATE_IDLE;
                        delegateManager.onCancelByUserId(event.getFromAccountId());
                    }
                    break;
                case REJECT:
                    if (state == STATE_CALLING && isOurChannel(event)) {
                        handler.removeCallbacks(timeOutRunnable);
                        closeChannel();
                        if (BUSY.equals(event.getCustomInfo())) {
                            delegateManager.onUserBusy(event.getFromAccountId());
                        } else {
                            delegateManager.onRejectByUserId(event.getFromAccountId());
                        }
                    }
                    break;
                case ACCEPT:
                    if (state == STATE_CALLING && isOurChannel(event)) {
                        handler.removeCallbacks(timeOutRunnable);
                        state = STATE_IN_CALL;
                        delegateManager.onCallAccept(event.getFromAccountId());
                    }
                    break;
                case CONTROL:
                    if (isOurChannel(event)) {
                        delegateManager.receivedControl(GsonUtils.fromJson(event.getCustomInfo(), RtcControlBean.class));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private final NERtcCallbackEx rtcCallback = new NERtcCallbackEx() {
        @Override
        public void onJoinChannel(int result, long channelId, long elapsed) {
            delegateManager.onJoinChannel(result, channelId, elapsed);
        }

        @Override
        public void onLeaveChannel(int result) {
            delegateManager.onLeaveChannel(result);
        }

        @Override
        public void onUserJoined(long uid) {
            delegateManager.onUserEnter(uid, peerAccount);
        }

        @Override
        public void onUserLeave(long uid, int reason) {
            // The peer is gone, so the call is over; the RTC channel is left by hangup().
            if (state == STATE_IN_CALL) {
                closeChannel();
            }
            delegateManager.onUserHangup(uid);
        }

        @Override
        public void onUserAudioStart(long uid) {
            delegateManager.onAudioAvailable(uid, true);
        }

        @Override
        public void onUserVideoStart(long uid, int maxProfile) {
            delegateManager.onCameraAvailable(uid, true);
        }

        @Override
        public void onUserVideoStop(long uid) {
            delegateManager.onCameraAvailable(uid, false);
        }

        @Override
        public void onError(int code) {
            delegateManager.onError(code);
        }

        @Override
        public void onLiveStreamState(String taskId, String pushUrl, int liveState) {
            delegateManager.onLiveStreamState(taskId, pushUrl, liveState);
        }

        @Override
        public void onAudioDeviceStateChange(int deviceType, int deviceState) {
            delegateManager.onAudioDeviceStateChange(deviceType, deviceState);
        }

        @Override
        public void onVideoDeviceStageChange(int deviceState) {
            delegateManager.onVideoDeviceStageChange(deviceState);
        }

        @Override
        public void onConnectionTypeChanged(int newConnectionType) {
            delegateManager.onConnectionTypeChanged(newConnectionType);
        }
    };
}
