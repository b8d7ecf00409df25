// Plain stand-in for the NERTC engine, written for this project: a captured camera frame, and
// the callback that may process it before it is encoded.
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoFrame {
    public byte[] data;
    public int width;
    public int height;
    public int textureId;

    public interface IVideoFrameCallback {
        /** Return true to send the frame on. */
        boolean onFrameCapturedCallback(NERtcVideoFrame videoFrame);
    }
}
