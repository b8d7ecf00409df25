// Stand-in for the NetEase IM SDK, written for this project: the teams (groups) that an app's
// server makes and fills through NetEase's server API. The backend stand-in calls these methods as
// that API: it creates a team, adds an account with the nick and extension fields it has there,
// and takes one out. Each change is told to the team's members (observeTeamUpdate); an account
// taken out is told that the team is no longer its own (observeTeamRemove). The clients read the
// members and quit through TeamService.
package com.netease.nimlib.cloud;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Teams {
    /** Team id -> members by account, in the order they came. */
    private static final Map<String, LinkedHashMap<String, Member>> TEAMS = new HashMap<>();
    public static final Cloud.Registry<List<Team>> UPDATE = new Cloud.Registry<>();
    public static final Cloud.Registry<Team> REMOVE = new Cloud.Registry<>();

    private Teams() {
    }

    /** A new empty team; its id. */
    public static synchronized String create() {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        TEAMS.put(id, new LinkedHashMap<>());
        return id;
    }

    /** Adds the account (or replaces its nick and extension); false when there is no such team. */
    public static boolean add(String teamId, String account, String nick, Map<String, Object> extension) {
        synchronized (Teams.class) {
            LinkedHashMap<String, Member> team = TEAMS.get(teamId);
            if (team == null) {
                return false;
            }
            team.put(account, new Member(account, nick, extension));
        }
        changed(teamId, null);
        return true;
    }

    /** Takes the account out; false when it was not a member. */
    public static boolean remove(String teamId, String account) {
        synchronized (Teams.class) {
            LinkedHashMap<String, Member> team = TEAMS.get(teamId);
            if (team == null || team.remove(account) == null) {
                return false;
            }
        }
        changed(teamId, account);
        return true;
    }

    /** The members, or null when there is no such team. */
    public static synchronized List<TeamMember> members(String teamId) {
        LinkedHashMap<String, Member> team = TEAMS.get(teamId);
        return team == null ? null : new ArrayList<>(team.values());
    }

    public static synchronized boolean isMember(String teamId, String account) {
        LinkedHashMap<String, Member> team = TEAMS.get(teamId);
        return team != null && team.containsKey(account);
    }

    private static void changed(String teamId, String removed) {
        List<String> members;
        synchronized (Teams.class) {
            members = new ArrayList<>(TEAMS.get(teamId).keySet());
        }
        for (String account : members) {
            UPDATE.send(account, Collections.singletonList(new Snapshot(teamId, members.size(), true)));
        }
        if (removed != null) {
            REMOVE.send(removed, new Snapshot(teamId, members.size(), false));
        }
    }

    private static final class Snapshot implements Team {
        private final String id;
        private final int count;
        private final boolean mine;

        Snapshot(String id, int count, boolean mine) {
            this.id = id;
            this.count = count;
            this.mine = mine;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public int getMemberCount() {
            return count;
        }

        @Override
        public boolean isMyTeam() {
            return mine;
        }
    }

    private static final class Member implements TeamMember {
        private final String account;
        private final String nick;
        private final Map<String, Object> extension;

        Member(String account, String nick, Map<String, Object> extension) {
            this.account = account;
            this.nick = nick == null ? "" : nick;
            this.extension = extension == null ? null : new HashMap<>(extension);
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getTeamNick() {
            return nick;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }
    }
}
