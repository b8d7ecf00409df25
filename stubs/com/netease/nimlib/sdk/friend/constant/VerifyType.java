// Stand-in for the NetEase IM SDK, written for this project: how a friend is added;
// DIRECT_ADD makes both accounts friends at once, with no request to accept.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD
}
