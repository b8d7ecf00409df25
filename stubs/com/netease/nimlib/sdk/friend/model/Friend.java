// Stand-in for the NetEase IM SDK, written for this project: a friend of the current
// account, with the alias (remark) the current account gave it, or null.
package com.netease.nimlib.sdk.friend.model;

public class Friend {
    private final String alias;

    public Friend(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
