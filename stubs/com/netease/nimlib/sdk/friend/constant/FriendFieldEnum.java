// Stand-in for the NetEase IM SDK, written for this project: the fields of a friend
// that updateFriendFields changes: the alias (remark) the current account gives that friend.
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    ALIAS
}
