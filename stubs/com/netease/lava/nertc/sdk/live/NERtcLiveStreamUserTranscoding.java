// Plain stand-in for the NERTC engine, written for this project: one user of a live stream task,
// with its place in the picture and whether its video and audio are pushed.
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveStreamUserTranscoding {
    public long uid;
    public boolean videoPush;
    public boolean audioPush;
    public int x;
    public int y;
    public int width;
    public int height;
}
