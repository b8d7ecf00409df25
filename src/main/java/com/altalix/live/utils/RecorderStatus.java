package com.altalix.live.utils;

/**
 * State of a video recorder: recording, or released (no recorder held).
 */
public enum RecorderStatus {
    RECORDING,
    RELEASED
}
