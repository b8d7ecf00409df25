/*
 * Defines both sides of a live capture-preview screen. An abstract controller takes user actions,
 * lifecycle calls and connect or PK signalling requests, and reports back through its ui field to
 * the CapturePreviewUi interface. The UI side supplies three NERtcVideoView surfaces for rendering
 * and receives permission errors, init results, button states and incoming PK messages. Every
 * member is abstract, so all behaviour comes from implementations.
 */
package com.altalix.live.ui.activity.avlive.liveStreaming;

import android.content.Intent;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.altalix.live.nertcvideo.RtcControlBean;
import com.altalix.live.ui.view.beauty.control.BeautyControlView;

public class CapturePreviewContract {
    public abstract static class CapturePreviewControllerBase {
        /**
         * Package-private view reference that implementations use to call back into the screen;
         * nothing here assigns it, so it stays null until it is set.
         */
        CapturePreviewUi ui;

        public abstract void handleIntent(Intent intent);
        public abstract void screenShot();
        public abstract void setConnectAudioState();

        public abstract void switchVideo();

        public abstract void switchAudio();

        public abstract void onResume();

        public abstract void onPause();

        public abstract void onDestroy();

        /**
         * Outgoing nonce is a plain String, while the UI's receivedPkNonce gets the peer's as an
         * RtcControlBean.
         */
        public abstract void sendPkNonce(String pkStr);

        public abstract void callApplyConnect(String roomId, String context);

        /**
         * Both acceptConnect and rejectConnect take the InvitedEvent of the incoming request, so
         * the event must be kept until the user decides.
         */
        public abstract void acceptConnect(InvitedEvent invitedEvent);

        public abstract void hangupConnect();

        public abstract void rejectConnect(InvitedEvent invitedEvent);

        public abstract void switchMirror();

        public abstract void switchFlash();

        public abstract boolean getConnectState();

        public abstract void liveStart();

        public abstract void liveStop();

        /**
         * 切换摄像头
         */
        public abstract void switchCam();

        /**
         * 是否允许使用4G网络
         *
         * @param canUse4g 是否可以4g使用
         */
        public abstract void canUse4GNetwork(boolean canUse4g);

        public abstract void sendPkAcceptMsg();

        public abstract void sendPkInviteMsg();
        public abstract void sendPkRefusedMsg();

        public abstract void tryToStopLivingStreaming();
    }

    public interface CapturePreviewUi {

        void checkInitVisible();

        /**
         * Main preview surface, separate from the local and remote surfaces used during a
         * connection.
         */
        NERtcVideoView getDisplaySurfaceView();

        NERtcVideoView getConnectLocalDisplaySurfaceView();

        NERtcVideoView getConnectRemoteDisplaySurfaceView();

        void onStartLivingFinished();

        void onStartInit();
        void onInitLiveError();//初始化直播错误

        void onCameraPermissionError();

        void onAudioPermissionError();

        void setAudioBtnState(boolean on);

        void setVideoBtnState(boolean on);

        void setConnectVideoBtnState(boolean on);

        void setStartBtnClickable(boolean clickable);

        void normalFinish();

        //pk拒绝调用
        void receivedPkRefusedMsg();

        /**
         * Carries only a connected flag; the peer's uid during a call goes through
         * setInvitationConnectState instead.
         */
        void setConnectState(boolean isConnect);

        void setPKViewShowStatus( boolean visible);

        /**
         * 接收到对方的pk nonce
         *
         * @param bean 对方所发送的数据
         */
        void receivedPkNonce(RtcControlBean bean);


        void receivedPkInviteMsg(RtcControlBean bean);

        /**
         * 对方接受了我方的连接请求
         *
         * @param bean 对方所发送的数据
         */
        void receivedPkAcceptMsg(RtcControlBean bean);

        void onDisconnect();

        /**
         * @param isOnCalling 是否正在通话
         * @param callingUid 对方的uid
         */
        void setInvitationConnectState(boolean isOnCalling, long callingUid);


        /**
         *  获取美颜控制面板
         * @return 美颜控制面板
         */
        BeautyControlView geFaceUnityControlView();
    }
}
