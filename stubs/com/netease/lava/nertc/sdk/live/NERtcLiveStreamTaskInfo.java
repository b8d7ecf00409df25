// Plain stand-in for the NERTC engine, written for this project: a live stream task, which has
// the engine push the channel's streams, laid out as one picture, to a CDN address.
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveStreamTaskInfo {
    public String taskId;
    public String url;
    public NERtcLiveStreamLayout layout;
}
