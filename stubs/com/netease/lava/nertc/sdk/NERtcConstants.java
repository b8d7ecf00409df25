// Plain stand-in for the NERTC engine, written for this project: the constants the code reads.
package com.netease.lava.nertc.sdk;

public class NERtcConstants {
    public static class ConnectionType {
        public static final int CONNECTION_NONE = 0;
    }
}
