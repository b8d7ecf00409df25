// Plain stand-in for the NERTC engine, written for this project: the answer to removing a live
// stream task (errCode 0: removed).
package com.netease.lava.nertc.sdk.live;

public interface DeleteLiveTaskCallback {
    void onDeleteLiveStreamTask(String taskId, int errCode);
}
