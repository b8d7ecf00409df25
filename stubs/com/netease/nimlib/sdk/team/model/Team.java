// Stand-in for the NetEase IM SDK, written for this project: a team (group), as its
// observers see it: its id, how many members it has, and whether the account is in it (see
// com.netease.nimlib.cloud.Teams).
package com.netease.nimlib.sdk.team.model;

public interface Team {
    String getId();

    int getMemberCount();

    boolean isMyTeam();
}
