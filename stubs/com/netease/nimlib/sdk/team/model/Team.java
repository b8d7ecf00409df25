// Stand-in for the NetEase IM SDK, written for this project: a team (group). No call of
// the app creates or joins one (its server does that through NetEase's server API, which no client
// call reaches), so the stand-in has none to give.
package com.netease.nimlib.sdk.team.model;

public interface Team {
    String getId();

    int getMemberCount();

    boolean isMyTeam();
}
