// Stand-in for the NetEase IM SDK, written for this project: teams (groups). Teams are
// made and filled by the app's server through NetEase's server API (com.netease.nimlib.cloud.Teams
// here); a member reads the members of its team and may quit it. An account that is not in the
// team gets 802, a team that does not exist 803.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.cloud.Teams;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class TeamService {
    private static final int ERR_NOT_IN_TEAM = 802;
    private static final int ERR_NO_SUCH_TEAM = 803;

    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        List<TeamMember> members = Teams.members(teamId);
        if (members == null) {
            return Cloud.failure(ERR_NO_SUCH_TEAM);
        }
        return Teams.isMember(teamId, Cloud.account()) ? Cloud.success(members) : Cloud.failure(ERR_NOT_IN_TEAM);
    }

    public InvocationFuture<Void> quitTeam(String teamId) {
        if (Teams.members(teamId) == null) {
            return Cloud.failure(ERR_NO_SUCH_TEAM);
        }
        return Teams.remove(teamId, Cloud.account()) ? Cloud.success(null) : Cloud.failure(ERR_NOT_IN_TEAM);
    }
}
