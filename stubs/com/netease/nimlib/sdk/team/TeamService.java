// Stand-in for the NetEase IM SDK, written for this project: teams (groups). Teams are
// made and filled by the app's server through NetEase's server API, which no client call reaches,
// so the stand-in knows no team: asking for a team's members or quitting one answers 803 (no such
// team).
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class TeamService {
    private static final int ERR_NO_SUCH_TEAM = 803;

    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        return Cloud.failure(ERR_NO_SUCH_TEAM);
    }

    public InvocationFuture<Void> quitTeam(String teamId) {
        return Cloud.failure(ERR_NO_SUCH_TEAM);
    }
}
