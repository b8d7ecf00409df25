// Plain stand-in for the NERTC engine, written for this project: the answer to updating a live
// stream task (errCode 0: updated).
package com.netease.lava.nertc.sdk.live;

public interface UpdateLiveTaskCallback {
    void onUpdateLiveStreamTask(String taskId, int errCode);
}
