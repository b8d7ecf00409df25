// Plain stand-in for the NERTC engine, written for this project: the callbacks the engine gives
// to the callback passed to NERtc.init. They arrive on the main thread.
package com.netease.lava.nertc.sdk;

public interface NERtcCallback {
    /** result 0 means joined. */
    void onJoinChannel(int result, long channelId, long elapsed);

    void onLeaveChannel(int result);

    /** Another member of the same channel, also sent to a joiner for each member already there. */
    void onUserJoined(long uid);

    void onUserLeave(long uid, int reason);

    void onUserAudioStart(long uid);

    void onUserVideoStart(long uid, int maxProfile);

    void onUserVideoStop(long uid);
}
