// Plain stand-in for the NERTC engine, written for this project: the engine's extended face.
// It is the same single engine that NERtc.getInstance() gives.
package com.netease.lava.nertc.sdk;

public class NERtcEx extends NERtc {
    private static final NERtcEx INSTANCE = new NERtcEx();

    NERtcEx() {
    }

    public static NERtcEx getInstance() {
        return INSTANCE;
    }
}
