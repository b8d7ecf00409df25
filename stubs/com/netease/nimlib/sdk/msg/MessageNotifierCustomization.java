// Stand-in for the NetEase IM SDK, written for this project: the hook for the texts of
// message notifications (SDKOptions.messageNotifierCustomization, which the app leaves null). The
// stand-in posts no notifications, so it asks nothing of it.
package com.netease.nimlib.sdk.msg;

public interface MessageNotifierCustomization {
}
