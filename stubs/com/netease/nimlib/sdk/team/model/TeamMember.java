// Stand-in for the NetEase IM SDK, written for this project: a member of a team, with
// the nick it has there and its extension fields (see Team).
package com.netease.nimlib.sdk.team.model;

import java.util.Map;

public interface TeamMember {
    String getAccount();

    String getTeamNick();

    Map<String, Object> getExtension();
}
