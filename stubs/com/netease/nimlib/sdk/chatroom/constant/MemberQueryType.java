// Stand-in for the NetEase IM SDK, written for this project: which members of a chat room a
// query asks for. The stand-in keeps no fixed members, so every member is a guest.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    GUEST
}
