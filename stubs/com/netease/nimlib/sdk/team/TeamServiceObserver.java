// Stand-in for the NetEase IM SDK, written for this project: observers of changes to the
// current account's teams. There are no teams in the stand-in (see TeamService), so none come.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public class TeamServiceObserver {
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
    }

    public void observeTeamRemove(Observer<Team> observer, boolean register) {
    }
}
