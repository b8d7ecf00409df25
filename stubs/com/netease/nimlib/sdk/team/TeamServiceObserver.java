// Stand-in for the NetEase IM SDK, written for this project: observers of changes to the
// current account's teams (see com.netease.nimlib.cloud.Teams): a change of a team's members, and
// a team that is no longer the account's own (it was taken out or quit).
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.cloud.Teams;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public class TeamServiceObserver {
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        Teams.UPDATE.register(observer, register);
    }

    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        Teams.REMOVE.register(observer, register);
    }
}
