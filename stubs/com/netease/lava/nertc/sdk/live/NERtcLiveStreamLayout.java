// Plain stand-in for the NERTC engine, written for this project: the picture a live stream task
// pushes, and where each user's video goes in it.
package com.netease.lava.nertc.sdk.live;

import java.util.ArrayList;

public class NERtcLiveStreamLayout {
    public int width;
    public int height;
    public ArrayList<NERtcLiveStreamUserTranscoding> userTranscodingList;
}
