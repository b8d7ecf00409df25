// Stand-in for the NetEase IM SDK, written for this project: what a signalling event
// tells (see SignallingService).
package com.netease.nimlib.sdk.avsignalling.constant;

public enum SignallingEventType {
    INVITE,
    CANCEL_INVITE,
    REJECT,
    ACCEPT,
    JOIN,
    LEAVE,
    CLOSE,
    CONTROL
}
