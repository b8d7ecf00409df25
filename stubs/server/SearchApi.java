// Part of the backend stand-in (see BackendServer): the search screen. Users by ID or by a part of
// their nickname, and the open live rooms by a part of the room's or the anchor's name (or the ID).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;
import static server.BackendServer.ok;

class SearchApi {

    private final State state;
    private final UserApi users;

    SearchApi(State state) {
        this.state = state;
        this.users = new UserApi(state);
    }

    void register(BackendServer s) {
        s.on("search.do", this::search);
        s.on("searchLive.do", this::searchLive);
    }

    private static boolean matches(String word, Account a, String name) {
        return word.equals(String.valueOf(a.uid)) || a.nickname.contains(word) || (name != null && name.contains(word));
    }

    private Object search(BackendServer.Req r) {
        int me = r.i("uid", -1);
        String word = r.str("keyword", "").trim();
        List<Account> found = new ArrayList<>();
        for (Account a : state.accounts.values()) {
            if (!word.isEmpty() && a.uid != me && matches(word, a, null)) {
                found.add(a);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Account a : State.page(found, r.i("pageId", 0), r.i("pageSize", 20))) {
            rows.add(users.userRow(me, a));
        }
        return ok(map("users", rows));
    }

    /** One page of the live rooms that match. */
    private Object searchLive(BackendServer.Req r) {
        String word = r.str("name", "").trim();
        List<Map<String, Object>> infos = new ArrayList<>();
        for (State.Room room : state.rooms) {
            Account a = state.accounts.get(room.uid);
            if (!word.isEmpty() && room.status == 1 && a != null && matches(word, a, room.name)) {
                state.derive(a);
                infos.add(map("uid", a.uid, "yx_accid", a.yx_accid, "name", room.name, "city", a.city,
                        "onlineusercount", String.valueOf(room.online), "picUrl", state.url(room.cover),
                        "level", a.level, "isvip", "1".equals(a.vip), "status", room.status));
            }
        }
        return ok(map("infos", State.page(infos, r.i("pageId", 0), r.i("pageSize", 20))));
    }
}
