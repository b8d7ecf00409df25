// Part of the backend stand-in (see BackendServer): rankings, added up from what users spent on
// anchors (State.records). Type 1 is the charm list (anchors, by what they received), type 2 the
// rich list (users, by what they spent), over the last `interval` days; yesterday's stars are the
// top anchors of yesterday.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;
import static server.BackendServer.ok;

class RankApi {

    private final State state;

    RankApi(State state) {
        this.state = state;
    }

    void register(BackendServer s) {
        s.on("ranking.do", this::ranking);
        s.on("yesterdaystar.do", this::yesterdayStar);
    }

    /** uid -> sum, largest first, of the records in [from, to) on the receiving (charm) or spending side */
    private List<Map.Entry<Integer, Integer>> totals(boolean charm, long from, long to) {
        Map<Integer, Integer> sums = new HashMap<>();
        for (State.Record rec : state.records) {
            if (rec.time >= from && rec.time < to) {
                sums.merge(charm ? rec.to : rec.from, rec.amount, Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : sums.entrySet()) {
            Account a = state.accounts.get(e.getKey());
            if (a != null && a.hide_rank == 0) {
                list.add(e);
            }
        }
        list.sort((x, y) -> y.getValue().equals(x.getValue()) ? Integer.compare(x.getKey(), y.getKey()) : Integer.compare(y.getValue(), x.getValue()));
        return list;
    }

    private Object ranking(BackendServer.Req r) {
        int me = r.i("uid", -1);
        long now = State.now();
        List<Map.Entry<Integer, Integer>> list = totals(r.i("type", 1) == 1, now - r.i("interval", 1) * State.DAY, now + 1);
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : State.page(list, r.i("pageId", 0), r.i("pageSize", 20))) {
            Account a = state.accounts.get(e.getKey());
            state.derive(a);
            users.add(map("uid", a.uid, "nickname", a.nickname, "portrait", state.url(a.portrait), "level", a.level,
                    "vip", a.vip, "is_busy", a.is_busy, "hide_online", a.hide_online, "rank_num", e.getValue(), "show", a.uid == me));
        }
        return ok(map("users", users));
    }

    private Object yesterdayStar(BackendServer.Req r) {
        List<Map<String, Object>> stars = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : totals(true, State.startOfDay(1), State.startOfDay(0))) {
            if (stars.size() == 3) {
                break;
            }
            stars.add(map("uid", e.getKey(), "portrait", state.url(state.accounts.get(e.getKey()).portrait)));
        }
        return ok(map("stars", stars));
    }
}
