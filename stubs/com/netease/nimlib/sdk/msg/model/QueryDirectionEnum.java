// Stand-in for the NetEase IM SDK, written for this project: the direction of a history
// query (MsgService.queryMessageListEx): QUERY_OLD reads the messages before the anchor.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD
}
