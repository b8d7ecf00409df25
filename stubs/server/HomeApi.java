// Part of the backend stand-in (see BackendServer): the home tab. Its series (tabs), the anchor
// lists (a same-city tab sorted by distance), banners, paid top placement, anchors' intro videos,
// the anchors' online-time tasks, the user's position, and an anchor taking up a chat request.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

class HomeApi {

    private final State state;

    HomeApi(State state) {
        this.state = state;
    }

    void register(BackendServer s) {
        s.on("serieslist.do", r -> ok(map("default_mode", state.seed.get("default_mode").getAsInt(), "data", state.seed.getAsJsonArray("series"))));
        s.on("acclist.do", this::accList);
        s.on("banner.do", this::banner);
        s.on("recommendtop.do", this::recommendTop);
        s.on("getaccvideo.do", this::accVideo);
        s.on("onlinetasklist.do", this::onlineTaskList);
        s.on("onlinetask.do", this::onlineTask);
        s.on("updatesite.do", this::updateSite);
        s.on("chatter.do", this::chatter);
    }

    private JsonObject series(int id) {
        for (JsonElement e : state.seed.getAsJsonArray("series")) {
            if (e.getAsJsonObject().get("series_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The anchors of a series, page by page. A same-city series lists the anchors who show their
     * place, of the asker's city when it is known, nearest first; the others list top-placed anchors
     * first, then free ones, then busy ones.
     */
    private Object accList(BackendServer.Req r) {
        int seriesId = r.i("series_id", 0);
        JsonObject series = series(seriesId);
        boolean sameCity = series != null && series.get("same_city").getAsInt() == 1;
        String cityCode = r.str("city_code", "");
        double lat = r.d("lat", 0);
        double lng = r.d("lng", 0);
        long now = State.now();
        List<Account> anchors = new ArrayList<>();
        for (Account a : state.accounts.values()) {
            if (a.is_anchor != 1) {
                continue;
            }
            if (sameCity ? a.hide_site == 0 && (cityCode.isEmpty() || cityCode.equals(a.city_code)) : a.series.contains(seriesId)) {
                anchors.add(a);
            }
        }
        if (sameCity) {
            anchors.sort(Comparator.comparingDouble(a -> distance(lat, lng, a.lat, a.lng)));
        } else {
            anchors.sort(Comparator.comparing((Account a) -> a.recommendedUntil > now ? 0 : 1)
                    .thenComparing(a -> busyOrder(a.is_busy)).thenComparing(a -> a.uid));
        }
        int vipPercent = state.seed.get("vip_price_percent").getAsInt();
        List<Map<String, Object>> users = new ArrayList<>();
        for (Account a : State.page(anchors, r.i("pageId", 0), r.i("pageSize", 20))) {
            state.derive(a);
            users.add(map("uid", a.uid, "nickname", a.nickname, "portrait", state.url(a.portrait), "signature", a.signature,
                    "level", String.valueOf(a.level), "vip", a.vip, "lat", a.lat, "lng", a.lng, "hide_online", a.hide_online,
                    "is_anchor", a.is_anchor, "is_busy", a.is_busy, "show_badge_url", "",
                    "video_per_pay", a.video_per_pay, "video_per_vpay", a.video_per_pay * vipPercent / 100));
        }
        return ok(map("users", users));
    }

    /** free, chatting, live, do not disturb, offline */
    private static int busyOrder(int busy) {
        switch (busy) {
            case 1: return 0;
            case 2: case 5: return 1;
            case 3: return 2;
            default: return 3;
        }
    }

    /** metres between two points (haversine) */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private Object banner(BackendServer.Req r) {
        List<JsonObject> banners = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("ad_pic1", state.url(b.get("ad_pic1").getAsString()));
            banners.add(b);
        }
        return ok(map("banners", banners));
    }

    /** Top placement of the anchor lists for a while: for VIP anchors only. */
    private Object recommendTop(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        if (a.is_anchor != 1) {
            return fail("1", "只有主播可以申请热推");
        }
        if (!"1".equals(a.vip)) {
            return fail("1", "申请热推为VIP专属");
        }
        a.recommendedUntil = State.now() + state.seed.get("recommend_hours").getAsLong() * 3600;
        return ok();
    }

    private Object accVideo(BackendServer.Req r) {
        Account a = state.accounts.get(r.i("other_uid", -1));
        if (a == null) {
            return fail("1", "用户不存在");
        }
        return ok(map("m3u8", state.url(a.video), "pic", state.url(a.portrait)));
    }

    /** Today's online-time tasks of an anchor, the open ones first; time_length in minutes. Others have none. */
    private Object onlineTaskList(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        return ok(map("data", todayTasks(a)));
    }

    private List<JsonObject> todayTasks(Account a) {
        List<JsonObject> tasks = new ArrayList<>();
        if (a.is_anchor == 1) {
            Map<Integer, String> done = state.onlineTasks.computeIfAbsent(a.uid, k -> new java.util.HashMap<>());
            for (JsonElement e : state.seed.getAsJsonArray("online_tasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("dateTime", State.today());
                t.addProperty("has_complete", State.today().equals(done.get(t.get("typeId").getAsInt())) ? 1 : 0);
                tasks.add(t);
            }
            tasks.sort(Comparator.comparing(t -> t.get("has_complete").getAsInt()));
        }
        return tasks;
    }

    /**
     * An anchor claims the reward of today's task `type` (the app counts the online time down):
     * it goes to the anchor's earnings (in cents), and the tasks still open come back, the next
     * first. A task of another day has expired: today's open tasks come back with a tip.
     */
    private Object onlineTask(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        List<JsonObject> open = new ArrayList<>();
        JsonObject task = null;
        for (JsonObject t : todayTasks(a)) {
            if (t.get("has_complete").getAsInt() == 0) {
                open.add(t);
            }
            if (t.get("typeId").getAsInt() == r.i("type", -1)) {
                task = t;
            }
        }
        if (!State.today().equals(r.str("dateTime", ""))) {
            return ok(map("tip", "任务已过期，请领取今日任务", "data", open));
        }
        if (task == null) {
            return fail("1", "任务不存在");
        }
        if (task.get("has_complete").getAsInt() == 1) {
            return fail("1", "今日任务已领取");
        }
        state.onlineTasks.get(a.uid).put(task.get("typeId").getAsInt(), State.today());
        int reward = task.get("reward").getAsInt();
        a.ai += reward * 100;
        open.remove(task);
        return ok(map("income", String.valueOf(reward), "data", open));
    }

    private Object updateSite(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        a.lat = r.d("lat", a.lat);
        a.lng = r.d("lng", a.lng);
        a.city = r.str("city", a.city);
        a.city_code = r.str("city_code", a.city_code);
        return ok();
    }

    /**
     * An anchor takes up a user's open chat request (asking-chat): the request is gone then, the
     * chat is kept under the nonce, and the anchor's share (rebate) comes back.
     */
    private Object chatter(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        if (a.is_anchor != 1) {
            return fail("1", "只有主播可以抢聊");
        }
        Account user = state.accounts.get(r.i("other_uid", -1));
        if (user == null) {
            return fail("1", "用户不存在");
        }
        if (state.asks.remove(user.uid) == null) {
            return fail("1", "该求聊已结束");
        }
        state.chats.put(r.str("nonce", ""), new int[]{user.uid, a.uid});
        return ok(map("rebate", a.proportion));
    }
}
