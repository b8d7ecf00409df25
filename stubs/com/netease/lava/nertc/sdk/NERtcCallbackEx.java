// Plain stand-in for the NERTC engine, written for this project: the further callbacks of the
// engine (errors, device and network states, live stream tasks). This stand-in has no device or
// network, so of these it gives only the states of its live stream tasks.
package com.netease.lava.nertc.sdk;

public interface NERtcCallbackEx extends NERtcCallback {
    void onError(int code);

    void onLiveStreamState(String taskId, String pushUrl, int liveState);

    void onAudioDeviceStateChange(int deviceType, int deviceState);

    void onVideoDeviceStageChange(int deviceState);

    void onConnectionTypeChanged(int newConnectionType);
}
