// Part of the backend stand-in (see BackendServer): live rooms as the home tab's live pages show
// them. The classes, the rooms open now, and whether the user may open one (anchors only).
package server;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

class LiveApi {

    private final State state;

    LiveApi(State state) {
        this.state = state;
    }

    void register(BackendServer s) {
        s.on("getLiveClass.do", this::liveClasses);
        s.on("getLiveList.do", this::liveList);
        s.on("checkLiveAuthority.do", this::checkLiveAuthority);
    }

    private Object liveClasses(BackendServer.Req r) {
        JsonArray classes = state.seed.getAsJsonArray("live_classes");
        return ok(map("class_id", classes.get(0).getAsJsonObject().get("id").getAsInt(), "url", "", "classes", classes));
    }

    /** The open rooms of a class (class_id 0: all), most watched first. */
    private Object liveList(BackendServer.Req r) {
        int classId = r.i("class_id", 0);
        List<State.Room> open = new ArrayList<>();
        for (State.Room room : state.rooms) {
            if (room.status == 1 && (classId == 0 || room.class_id == classId) && state.accounts.containsKey(room.uid)) {
                open.add(room);
            }
        }
        open.sort((x, y) -> Integer.compare(y.online, x.online));
        List<Map<String, Object>> infos = new ArrayList<>();
        for (State.Room room : State.page(open, r.i("pageId", 0), r.i("pageSize", 10))) {
            Account a = state.accounts.get(room.uid);
            state.derive(a);
            infos.add(map("uid", a.uid, "yx_accid", a.yx_accid, "name", room.name, "city", a.city,
                    "onlineusercount", String.valueOf(room.online), "picUrl", state.url(room.cover),
                    "level", a.level, "isvip", "1".equals(a.vip), "status", room.status));
        }
        return ok(map("infos", infos));
    }

    private Object checkLiveAuthority(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        return a.is_anchor == 1 ? ok() : fail("1", "您还不是主播，认证主播后才能开播");
    }
}
