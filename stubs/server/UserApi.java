// Part of the backend stand-in (see BackendServer): a user's profile page as another user sees it.
// The profile, the relation between the two (follow, black list) and the relation lists, remarks,
// the album, videos and life posts of the user, the gifts received, the top spenders on the user
// (intimacy), badges, unlocking a locked photo or video with diamonds, and reports of users.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

class UserApi {

    private final State state;

    UserApi(State state) {
        this.state = state;
    }

    void register(BackendServer s) {
        s.on("userdetails.do", this::userDetails);
        s.on("setrelation.do", this::setRelation);
        s.on("getrelationlist.do", this::relationList);
        s.on("setremark.do", this::setRemark);
        s.on("getphotos.do", this::photos);
        s.on("getshows.do", this::shows);
        s.on("acclifelist.do", this::accLifeList);
        s.on("usergift.do", this::userGift);
        s.on("intimacylist.do", this::intimacyList);
        s.on("intimacy.do", this::intimacy);
        s.on("badgelist.do", this::badgeList);
        s.on("getbadge.do", this::getBadge);
        s.on("unlockmedia.do", this::unlockMedia);
        s.on("accusationmsgs.do", r -> ok(map("data", state.seed.getAsJsonArray("report_reasons"))));
        s.on("accusation.do", this::accusation);
    }

    Set<Integer> blacks(int uid) {
        return state.blocked(uid);
    }

    /** 1 when me follows other, 2 when me put other on the black list, else 0 */
    int relation(int me, int other) {
        return state.following(me).contains(other) ? 1 : blacks(me).contains(other) ? 2 : 0;
    }

    private Object userDetails(BackendServer.Req r) {
        int me = r.i("uid", -1);
        Account a = state.accounts.get(r.i("other_uid", -1));
        if (a == null) {
            return fail("1", "用户不存在");
        }
        JsonObject user = state.user(a);
        for (String secret : new String[]{"token", "yx_token", "umtoken"}) {
            user.remove(secret);
        }
        if (a.uid != me) {
            for (String own : new String[]{"balance", "ai", "yi", "si", "invite_code", "invited"}) {
                user.remove(own);
            }
        }
        user.addProperty("relation", relation(me, a.uid));
        user.addProperty("answer_rate", String.valueOf(Math.round(a.answer_rate * 100)));
        user.addProperty("video_per_vpay", a.video_per_pay * state.seed.get("vip_price_percent").getAsInt() / 100);
        return ok(map("user", user));
    }

    /** type 1 follow, 0 unfollow (and off the black list), 2 black list (and unfollow) */
    private Object setRelation(BackendServer.Req r) {
        Account me = state.auth(r);
        if (me == null) {
            return State.loggedOut();
        }
        Account other = state.accounts.get(r.i("other_uid", -1));
        if (other == null) {
            return fail("1", "用户不存在");
        }
        if (other.uid == me.uid) {
            return fail("1", "不能对自己操作");
        }
        int type = r.i("type", -1);
        if (type < 0 || type > 2) {
            return fail("1", "参数错误");
        }
        boolean followed = state.following(me.uid).remove(other.uid);
        blacks(me.uid).remove(other.uid);
        if (type == 1) {
            state.following(me.uid).add(other.uid);
            if (!followed) {
                state.notice.accept(other, me.nickname + " 关注了你");
            }
        } else if (type == 2) {
            blacks(me.uid).add(other.uid);
        }
        return ok(map("data", map("is_follow", type)));
    }

    /** type 1 the users I follow, 2 my fans, 3 friends (both follow), 4 my black list */
    private Object relationList(BackendServer.Req r) {
        Account me = state.auth(r);
        if (me == null) {
            return State.loggedOut();
        }
        int type = r.i("type", 1);
        Set<Integer> mine = state.following(me.uid);
        List<Account> found = new ArrayList<>();
        for (Account a : state.accounts.values()) {
            boolean fan = state.following(a.uid).contains(me.uid);
            if (type == 1 ? mine.contains(a.uid) : type == 2 ? fan : type == 3 ? fan && mine.contains(a.uid) : blacks(me.uid).contains(a.uid)) {
                found.add(a);
            }
        }
        List<Map<String, Object>> users = new ArrayList<>();
        for (Account a : State.page(found, r.i("pageId", 0), r.i("pageSize", 20))) {
            users.add(userRow(me.uid, a));
        }
        return ok(map("users", users));
    }

    /** A row of RelationListBean (relation lists and search) */
    Map<String, Object> userRow(int me, Account a) {
        state.derive(a);
        return map("uid", a.uid, "yx_accid", a.yx_accid, "nickname", a.nickname, "portrait", state.url(a.portrait),
                "signature", a.signature, "gender", a.gender, "age", a.age, "vip", a.vip, "is_busy", a.is_busy,
                "hide_online", a.hide_online, "relation", String.valueOf(relation(me, a.uid)));
    }

    private Object setRemark(BackendServer.Req r) {
        Account me = state.auth(r);
        if (me == null) {
            return State.loggedOut();
        }
        if (!state.accounts.containsKey(r.i("other_uid", -1))) {
            return fail("1", "用户不存在");
        }
        state.remarks.computeIfAbsent(me.uid, k -> new LinkedHashMap<>()).put(r.i("other_uid", -1), r.str("remark", "").trim());
        return ok();
    }

    /** The user's album; photos still in review show only to their owner. */
    private Object photos(BackendServer.Req r) {
        int me = r.i("uid", -1);
        int owner = r.i("other_uid", -1);
        List<State.Photo> shown = new ArrayList<>();
        for (State.Photo p : state.photos) {
            if (p.uid == owner && (p.in_check == 0 || owner == me)) {
                shown.add(p);
            }
        }
        List<Map<String, Object>> photos = new ArrayList<>();
        for (State.Photo p : State.page(shown, r.i("pageId", 0), r.i("pageSize", 20))) {
            photos.add(map("photo_id", p.photo_id, "photo_path", state.url(p.photo_path), "video_path", "",
                    "in_check", p.in_check, "is_lock", p.is_lock, "fee", p.fee, "has_unlock", p.unlocked.contains(me) ? 1 : 0));
        }
        return ok(map("photos", photos));
    }

    /** The user's short videos, newest first, in the rows of the video feed. */
    private Object shows(BackendServer.Req r) {
        int me = r.i("uid", -1);
        int owner = r.i("other_uid", -1);
        List<State.Video> shown = new ArrayList<>();
        for (State.Video v : state.videos) {
            if (v.uid == owner && (v.in_check == 0 || owner == me)) {
                shown.add(v);
            }
        }
        shown.sort((x, y) -> Long.compare(y.time, x.time));
        Account a = state.accounts.get(owner);
        List<Map<String, Object>> data = new ArrayList<>();
        for (State.Video v : State.page(shown, r.i("pageId", 0), r.i("pageSize", 20))) {
            state.derive(a);
            data.add(map("vid", v.vid, "uid", a.uid, "yx_accid", a.yx_accid, "nickname", a.nickname,
                    "portrait", state.url(a.portrait), "signature", a.signature, "level", a.level,
                    "pic_url", state.url(v.pic_url), "video_url", state.url(v.video_url), "cover", v.video_url.equals(a.video) ? 1 : 0,
                    "in_check", v.in_check, "fee", v.fee, "is_lock", v.is_lock, "has_unlock", v.unlocked.contains(me) ? 1 : 0,
                    "is_follow", state.following(me).contains(a.uid) ? "1" : "0", "is_praise", v.praises.contains(me) ? "1" : "0",
                    "praise_num", v.praises.size(), "comment_num", v.comment_num));
        }
        return ok(map("data", data));
    }

    /** The user's life posts, newest first, in the rows of the life feed. */
    private Object accLifeList(BackendServer.Req r) {
        int me = r.i("uid", -1);
        int owner = r.i("other_uid", -1);
        List<State.Life> shown = new ArrayList<>();
        for (State.Life l : state.lifes) {
            if (l.uid == owner && (l.in_check == 0 || owner == me)) {
                shown.add(l);
            }
        }
        shown.sort((x, y) -> Long.compare(y.time, x.time));
        Account a = state.accounts.get(owner);
        List<Map<String, Object>> data = new ArrayList<>();
        for (State.Life l : State.page(shown, r.i("pageId", 0), r.i("pageSize", 20))) {
            state.derive(a);
            List<String> pics = new ArrayList<>();
            for (String p : l.pics) {
                pics.add(state.url(p));
            }
            List<Map<String, Object>> m3u8s = new ArrayList<>();
            for (String[] v : l.m3u8s) {
                m3u8s.add(map("m3u8", state.url(v[0]), "thumbnail", state.url(v[1])));
            }
            data.add(map("f_id", l.f_id, "uid", a.uid, "nickname", a.nickname, "portrait", state.url(a.portrait),
                    "level", a.level, "vip", a.vip, "text", l.text, "time", State.format("yyyy-MM-dd HH:mm:ss", l.time),
                    "in_check", l.in_check, "media_type", l.media_type, "pics", pics, "m3u8s", m3u8s,
                    "comment_num", l.comment_num, "praise_num", l.praises.size(), "has_praise", l.praises.contains(me) ? 1 : 0));
        }
        return ok(map("data", data));
    }

    /** The gifts a user received, one row per gift with the count; none when they hide them. */
    private Object userGift(BackendServer.Req r) {
        int me = r.i("uid", -1);
        Account a = state.accounts.get(r.i("other_uid", -1));
        if (a == null) {
            return fail("1", "用户不存在");
        }
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        if (a.hide_gift == 0 || a.uid == me) {
            for (State.GiftLog g : state.giftLog) {
                if (g.to == a.uid) {
                    Map<String, Object> row = rows.computeIfAbsent(g.name, k -> map("name", g.name, "pic", state.url(g.pic), "fee", g.fee, "num", 0));
                    row.put("num", (int) row.get("num") + g.num);
                }
            }
        }
        return ok(map("data", new ArrayList<>(rows.values())));
    }

    /** uid -> what they spent on the user, largest first */
    private List<Map.Entry<Integer, Integer>> spenders(int to) {
        Map<Integer, Integer> sums = new LinkedHashMap<>();
        for (State.Record rec : state.records) {
            if (rec.to == to && state.accounts.containsKey(rec.from)) {
                sums.merge(rec.from, rec.amount, Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> list = new ArrayList<>(sums.entrySet());
        list.sort((x, y) -> y.getValue().equals(x.getValue()) ? Integer.compare(x.getKey(), y.getKey()) : Integer.compare(y.getValue(), x.getValue()));
        return list;
    }

    /** The guardians (top spenders) of a user. */
    private Object intimacyList(BackendServer.Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : State.page(spenders(r.i("other_uid", -1)), r.i("pageId", 0), r.i("pageSize", 20))) {
            Account a = state.accounts.get(e.getKey());
            state.derive(a);
            data.add(map("name", a.nickname, "portrait", state.url(a.portrait), "level", a.level,
                    "is_vip", "1".equals(a.vip) ? 1 : 0, "hide_online", a.hide_online, "consume_fee", e.getValue()));
        }
        return ok(map("data", data));
    }

    /** What the asker spent on the user and their place among the guardians; no data if nothing. */
    private Object intimacy(BackendServer.Req r) {
        int me = r.i("uid", -1);
        List<Map.Entry<Integer, Integer>> list = spenders(r.i("other_uid", -1));
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKey() == me) {
                return ok(map("data", map("consume_fee", list.get(i).getValue(), "rowNo", i + 1)));
            }
        }
        return ok(map("data", null));
    }

    /**
     * Badges: state 1 claimed, 2 may be claimed (the level is reached), 0 not yet. The owner sees
     * them all; others see the claimed ones.
     */
    private Object badgeList(BackendServer.Req r) {
        int me = r.i("uid", -1);
        Account a = state.accounts.get(r.i("other_uid", -1));
        if (a == null) {
            return fail("1", "用户不存在");
        }
        state.derive(a);
        Set<Integer> claimed = state.badges.computeIfAbsent(a.uid, k -> new HashSet<>());
        List<JsonObject> data = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonArray("badges")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            int need = b.remove("need_level").getAsInt();
            int st = claimed.contains(b.get("bid").getAsInt()) ? 1 : a.level >= need ? 2 : 0;
            if (st == 1 || a.uid == me) {
                b.addProperty("state", st);
                b.addProperty("icon", state.url(b.get("icon").getAsString()));
                b.addProperty("gif", state.url(b.get("gif").getAsString()));
                data.add(b);
            }
        }
        return ok(map("data", data));
    }

    private Object getBadge(BackendServer.Req r) {
        Account me = state.auth(r);
        if (me == null) {
            return State.loggedOut();
        }
        state.derive(me);
        int bid = r.i("badge_id", -1);
        for (JsonElement e : state.seed.getAsJsonArray("badges")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("bid").getAsInt() == bid) {
                if (me.level < b.get("need_level").getAsInt()) {
                    return fail("1", "还未达到领取条件");
                }
                return state.badges.computeIfAbsent(me.uid, k -> new HashSet<>()).add(bid) ? ok() : fail("1", "该徽章已领取");
            }
        }
        return fail("1", "徽章不存在");
    }

    /**
     * Unlocks a locked photo (type 1) or video (type 2) of other_uid for the asker: free for VIPs,
     * else its fee is taken from the diamonds and goes to the owner.
     */
    private Object unlockMedia(BackendServer.Req r) {
        Account me = state.auth(r);
        if (me == null) {
            return State.loggedOut();
        }
        int mid = r.i("mid", -1);
        int owner = r.i("other_uid", -1);
        int fee = -1;
        Set<Integer> unlocked = null;
        if (r.i("type", 1) == 2) {
            for (State.Video v : state.videos) {
                if (v.vid == mid && v.uid == owner) {
                    fee = v.fee;
                    unlocked = v.unlocked;
                }
            }
        } else {
            for (State.Photo p : state.photos) {
                if (p.photo_id == mid && p.uid == owner) {
                    fee = p.fee;
                    unlocked = p.unlocked;
                }
            }
        }
        if (unlocked == null) {
            return fail("1", "内容不存在");
        }
        if (unlocked.contains(me.uid) || "1".equals(me.vip)) {
            return ok();
        }
        if (me.balance < fee) {
            return fail("1", "余额不足，请充值");
        }
        me.balance -= fee;
        state.records.add(new State.Record(me.uid, owner, fee, State.now()));
        unlocked.add(me.uid);
        return ok();
    }

    private Object accusation(BackendServer.Req r) {
        Account me = state.auth(r);
        if (me == null) {
            return State.loggedOut();
        }
        String content = r.str("content", "").trim();
        int other = r.i("other_uid", -1);
        if (!state.accounts.containsKey(other)) {
            return fail("1", "用户不存在");
        }
        if (content.isEmpty()) {
            return fail("1", "请填写举报内容");
        }
        state.reports.add(new String[]{String.valueOf(me.uid), String.valueOf(other), content});
        return ok();
    }
}
