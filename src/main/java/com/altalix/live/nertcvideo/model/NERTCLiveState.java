/*
 * Callback for call-accept, channel-leave, live-stream, audio/video device and connection-type
 * events, forwarded by NERTCInternalDelegateManager.
 */
package com.altalix.live.nertcvideo.model;

public interface NERTCLiveState {
    void onCallAccept(String account);

    void onLeaveChannel(int res);

    void onLiveStreamState(String streamId, String url, int state);

    void onAudioDeviceStateChange(int deviceType, int deviceState);

    void onVideoDeviceStageChange(int deviceState);

    void onConnectionTypeChanged(int newConnectionType);

}
