package com.altalix.live.nertcvideo.model;

import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.altalix.live.nertcvideo.RtcControlBean;

/**
 * Callbacks of a one-to-one call. NERTCVideoCall raises them through NERTCInternalDelegateManager,
 * which hands each one to every registered delegate. uid values are RTC user ids (the app's user
 * id), account values are IM accounts.
 */
public interface NERTCCallingDelegate {
    /**
     * An error of the RTC engine, such as a device that can't be opened.
     */
    void onError(int errorCode);

    /**
     * A signalling step of the call failed; 1000 with the exception when it threw.
     */
    void onError(int errorCode, String errorMsg, Throwable throwable);

    void onInvitedByUser(InvitedEvent invitedEvent);

    /**
     * Another user joined the RTC channel, for a caller the moment the call is connected.
     */
    void onUserEnter(long uid, String account);

    /**
     * Another user left the RTC channel.
     */
    void onUserHangup(long uid);

    void onRejectByUserId(String accId);

    /**
     * The callee was in another call and rejected this one.
     */
    void onUserBusy(String accId);

    /**
     * 收到某个用户取消呼叫的回调
     */
    void onCancelByUserId(String accId);

    void onCameraAvailable(long uid, boolean isVideoAvailable);

    void onAudioAvailable(long uid, boolean isAudioAvailable);

    /**
     * 超时未接听或者未呼出
     */
    void timeOut();

    void receivedControl(RtcControlBean rtcControlBean);

    void onJoinChannel(int result, long channelId, long elapsed);
}
