// Plain stand-in for the NERTC engine, written for this project: the answer to adding a live
// stream task (errCode 0: added).
package com.netease.lava.nertc.sdk.live;

public interface AddLiveTaskCallback {
    void onAddLiveStreamTask(String taskId, int errCode);
}
