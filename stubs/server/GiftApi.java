// Part of the backend stand-in (see BackendServer): gifts. The gift list (seed data, each gift with a
// placeholder picture unless the seed has one) and giving a gift in a call, on a
// profile or in a live room: it costs the giver the gift's price, and counts for the receiver
// (the profile's gift log) and the rankings.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

class GiftApi {

    private final State state;

    GiftApi(State state) {
        this.state = state;
        int shade = 0;
        for (JsonElement e : state.seed.getAsJsonArray("gifts")) {
            state.files.putIfAbsent(e.getAsJsonObject().get("pic").getAsString(), State.png(48, 48, 0xFFC107 - 0x101000 * shade++));
        }
    }

    void register(BackendServer s) {
        s.on("giftlist.do", this::giftList);
        s.on("getLiveGiftList.do", this::giftList);
        s.on("givegift.do", r -> give(r, 1));
        s.on("giveLiveGift.do", r -> give(r, Math.max(1, r.i("gift_count", 1))));
    }

    private Map<String, Object> gift(JsonObject g, int num) {
        return map("id", g.get("id").getAsInt(), "name", g.get("name").getAsString(),
                "pic", state.url(g.get("pic").getAsString()), "gif", g.get("gif").getAsString(),
                "fee", g.get("fee").getAsInt(), "is_vip", g.get("is_vip").getAsInt(), "num", num);
    }

    private JsonObject gift(int id) {
        for (JsonElement e : state.seed.getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Object giftList(BackendServer.Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonArray("gifts")) {
            data.add(gift(e.getAsJsonObject(), 0));
        }
        return ok(map("data", data));
    }

    /** The giver pays price x count; a VIP gift needs VIP. */
    private Object give(BackendServer.Req r, int count) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        JsonObject g = gift(r.i("gift_id", -1));
        Account to = state.accounts.get(r.i("other_uid", -1));
        if (g == null || to == null || to.uid == a.uid) {
            return fail("1", "礼物赠送失败");
        }
        if (g.get("is_vip").getAsInt() == 1 && !"1".equals(a.vip)) {
            return fail("1", "此礼物为VIP专属礼物");
        }
        int cost = g.get("fee").getAsInt() * count;
        if (a.balance < cost) {
            return fail(CallApi.LOW_BALANCE, "余额不足");
        }
        a.balance -= cost;
        State.GiftLog log = new State.GiftLog();
        log.from = a.uid;
        log.to = to.uid;
        log.name = g.get("name").getAsString();
        log.pic = g.get("pic").getAsString();
        log.fee = g.get("fee").getAsInt();
        log.num = count;
        log.time = State.now();
        state.giftLog.add(log);
        state.records.add(new State.Record(a.uid, to.uid, cost, State.now()));
        return ok();
    }
}
