// Part of the backend stand-in (see BackendServer): a live broadcast and its audience. An anchor
// opens a live (activeLive: the room is listed on the live tab, with the cover uploaded last as
// type 301 or else the portrait), gets the RTC token, connects a mic and starts a PK with another
// anchor on air, and closes the live (its summary, then its record in the live history). A user
// looks at a live (the room's chat room, pull address, tips and the PK on now) and leaves it; a gift
// given in a live (giveLiveGift.do, answered by the gifts' area) counts for that live and its PK. The
// chat rooms are NetEase's: the backend makes each anchor's room once, as NetEase's server API
// would, and puts the PK's state in the rooms' queues (PKINFO).
package server;

import com.altalix.live.utils.EncodeUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

class LiveRoomApi {

    /** upload type of a live cover (QnUploadHelper.doUpLiveCover) */
    static final int TYPE_LIVE_COVER = 301;
    static final String CLOSED = "直播间未开启";

    /** One live of an anchor, from activeLive to closeLive. */
    static final class Live {
        int uid;
        String nonce;
        long begin;
        long end;
        boolean connected;
        final Set<Integer> viewers = new LinkedHashSet<>();
        /** the gifts given in this live by name: name, pic, fee, count */
        final Map<String, Map<String, Object>> gifts = new LinkedHashMap<>();

        void gift(String name, String pic, int fee, int count) {
            Map<String, Object> g = gifts.computeIfAbsent(name, k -> map("name", name, "pic", pic, "fee", fee, "count", 0));
            g.put("count", (int) g.get("count") + count);
        }

        int income() {
            int sum = 0;
            for (Map<String, Object> g : gifts.values()) {
                sum += (int) g.get("fee") * (int) g.get("count");
            }
            return sum;
        }
    }

    /** A PK between two anchors on air. */
    static final class Pk {
        int from;
        int to;
        String nonce;
        long begin;
        int duration;
    }

    private final State state;
    /** anchor uid -> the NetEase chat room of their lives */
    private final Map<Integer, String> chatRooms = new HashMap<>();
    /** anchor uid -> the live on air */
    private final Map<Integer, Live> onAir = new HashMap<>();
    /** lives closed, oldest first */
    private final List<Live> history = new ArrayList<>();
    private final List<Pk> pks = new ArrayList<>();

    LiveRoomApi(State state) {
        this.state = state;
        long now = State.now();
        for (JsonElement e : state.seed.getAsJsonArray("live_history")) {
            JsonObject o = e.getAsJsonObject();
            Live live = new Live();
            live.uid = o.get("uid").getAsInt();
            live.nonce = State.randomHex(8);
            live.begin = now - o.get("days_ago").getAsLong() * State.DAY;
            live.end = live.begin + o.get("minutes").getAsLong() * 60;
            for (JsonElement g : o.getAsJsonArray("gifts")) {
                JsonObject gift = g.getAsJsonObject();
                live.gift(gift.get("name").getAsString(), gift.get("pic").getAsString(), gift.get("fee").getAsInt(), gift.get("count").getAsInt());
            }
            history.add(live);
        }
    }

    void register(BackendServer s) {
        s.on("activeLive.do", this::open);
        s.on("lookLive.do", this::look);
        s.on("quitLive.do", this::quit);
        s.on("getLiveToken.do", this::token);
        s.on("getCurrentLiveInfo.do", this::current);
        s.on("closeLive.do", this::close);
        s.on("getLiveHis.do", this::history);
        s.on("getCanPKAnchor.do", this::pkAnchors);
        s.on("setConnectState.do", this::connectState);
        s.on("startLivePK.do", this::startPk);
        s.after("giveLiveGift.do", this::gave);
    }

    /** The anchor's room, made (status 0) when they have none. */
    private State.Room room(int uid) {
        for (State.Room room : state.rooms) {
            if (room.uid == uid) {
                return room;
            }
        }
        State.Room room = new State.Room();
        room.uid = uid;
        room.status = 0;
        state.rooms.add(room);
        return room;
    }

    /**
     * The live on air of an anchor whose room is open. A room seeded open gets its live when first
     * looked at.
     */
    private Live live(int uid) {
        Live live = onAir.get(uid);
        if (live == null && state.accounts.containsKey(uid) && room(uid).status == 1) {
            live = newLive(uid);
        }
        return live;
    }

    private Live newLive(int uid) {
        Live live = new Live();
        live.uid = uid;
        live.nonce = State.randomHex(8);
        live.begin = State.now();
        onAir.put(uid, live);
        return live;
    }

    /**
     * The anchor's chat room id; the room is made the first time, with the anchor as its creator,
     * whose IM profile the room shows (given in the form the app's clients give theirs, when the
     * anchor has none yet).
     */
    private String chatRoom(int uid) {
        String id = chatRooms.get(uid);
        if (id == null) {
            id = String.valueOf(100000000 + State.RANDOM.nextInt(800000000));
            chatRooms.put(uid, id);
            final String roomId = id;
            Account a = state.accounts.get(uid);
            JsonObject profile = new JsonObject();
            profile.addProperty("nickname", a.nickname);
            profile.addProperty("portrait", state.url(a.portrait));
            profile.addProperty("uid", a.uid);
            Cloud.asAccount(a.yx_accid, () -> {
                ChatRoomService rooms = NIMClient.getService(ChatRoomService.class);
                rooms.enterChatRoom(new EnterChatRoomData(roomId));
                rooms.exitChatRoom(roomId);
                if (NIMClient.getService(UserService.class).getUserInfo(a.yx_accid) == null) {
                    Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
                    fields.put(UserInfoFieldEnum.EXTEND, EncodeUtils.charToHex(
                            EncodeUtils.strEncode(profile.toString().getBytes(StandardCharsets.UTF_8), 7, false)));
                    NIMClient.getService(UserService.class).updateUserInfo(fields);
                }
            });
        }
        return id;
    }

    private Map<String, Object> addresses(Live live, Map<String, Object> answer) {
        String host = state.baseUrl.replaceFirst("^http://", "");
        String stream = "live/" + live.uid + "_" + live.nonce;
        answer.put("cid", String.valueOf(live.uid));
        answer.put("roomid", chatRoom(live.uid));
        answer.put("nonce", live.nonce);
        answer.put("rtmpPullUrl", "rtmp://" + host + "/" + stream);
        answer.put("hlsPullUrl", "http://" + host + "/" + stream + ".m3u8");
        answer.put("httpPullUrl", "http://" + host + "/" + stream + ".flv");
        answer.put("random_num", 0);
        answer.put("top_tip", state.seed.get("live_top_tip").getAsString());
        answer.put("bottom_tip", state.seed.get("live_bottom_tip").getAsString());
        return answer;
    }

    /** An anchor goes on air: city, class_id, roomName (the title). */
    private Object open(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        if (a.is_anchor != 1) {
            return fail("1", "您还不是主播，认证主播后才能开播");
        }
        Live old = onAir.get(a.uid);
        if (old != null) {
            end(old);
        }
        State.Room room = room(a.uid);
        room.name = r.str("roomName", "").isEmpty() ? a.nickname : r.str("roomName");
        room.class_id = r.i("class_id", 1);
        room.cover = a.portrait;
        for (FileApi.Pending upload : state.uploads) {
            if (upload.uid == a.uid && upload.type == TYPE_LIVE_COVER) {
                room.cover = upload.key;
            }
        }
        room.online = 0;
        room.status = 1;
        Live live = newLive(a.uid);
        String host = state.baseUrl.replaceFirst("^http://", "");
        return ok(addresses(live, map("pushUrl", "rtmp://" + host + "/live/" + a.uid + "_" + live.nonce)));
    }

    /** A user enters a live: live_uid. */
    private Object look(BackendServer.Req r) {
        Account me = state.auth(r);
        if (me == null) {
            return State.loggedOut();
        }
        Live live = live(r.i("live_uid", -1));
        if (live == null) {
            return fail("1", CLOSED);
        }
        if (live.viewers.add(me.uid)) {
            room(live.uid).online++;
        }
        Map<String, Object> answer = addresses(live, map("picUrl", state.url(room(live.uid).cover), "reason", ""));
        Pk pk = pkOf(live.uid);
        answer.put("has_pk", pk != null);
        if (pk != null) {
            answer.put("pk_info", pkInfo(pk));
        }
        return ok(answer);
    }

    private Object quit(BackendServer.Req r) {
        Account me = state.auth(r);
        if (me == null) {
            return State.loggedOut();
        }
        Live live = onAir.get(r.i("live_uid", -1));
        if (live != null && live.viewers.remove(me.uid)) {
            State.Room room = room(live.uid);
            room.online = Math.max(0, room.online - 1);
        }
        return ok();
    }

    private Object token(BackendServer.Req r) {
        Account a = state.auth(r);
        return a == null ? State.loggedOut() : ok(map("live_token", State.randomHex(16)));
    }

    /** The anchor's live on air (or the last one): their count of lives, its income and audience. */
    private Object current(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        Live live = onAir.get(a.uid);
        int count = live == null ? 0 : 1;
        for (Live past : history) {
            if (past.uid == a.uid) {
                count++;
                if (live == null || live.end != 0) {
                    live = past;
                }
            }
        }
        if (live == null) {
            return fail("1", CLOSED);
        }
        long end = live.end != 0 ? live.end : State.now();
        return ok(map("live_count", count, "income", live.income(), "user_count", live.viewers.size(),
                "begin_time", live.begin, "end_time", end));
    }

    /** The anchor ends the live of this nonce; its room leaves the live tab. */
    private Object close(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        Live live = onAir.get(a.uid);
        if (live == null || !live.nonce.equals(r.str("nonce"))) {
            return fail("1", CLOSED);
        }
        end(live);
        return ok();
    }

    private void end(Live live) {
        live.end = State.now();
        onAir.remove(live.uid);
        history.add(live);
        State.Room room = room(live.uid);
        room.status = 0;
        room.online = 0;
        pks.removeIf(pk -> pk.from == live.uid || pk.to == live.uid);
    }

    /** The anchor's closed lives, newest first. */
    private Object history(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        List<Live> mine = new ArrayList<>();
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).uid == a.uid) {
                mine.add(history.get(i));
            }
        }
        List<Map<String, Object>> his = new ArrayList<>();
        for (Live live : State.page(mine, r.i("pageId", 0), r.i("pageSize", 20))) {
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (Map<String, Object> g : live.gifts.values()) {
                Map<String, Object> shown = new HashMap<>(g);
                shown.put("pic", state.url((String) g.get("pic")));
                gifts.add(shown);
            }
            his.add(map("begin_time", live.begin, "end_time", live.end, "income", live.income(), "gifts", gifts));
        }
        return ok(map("liveHis", his));
    }

    /**
     * A gift given in a live room (the gifts' area took its price): it counts for the live of that
     * nonce, and for the PK its anchor is in.
     */
    private void gave(BackendServer.Req r, Object answer) {
        Live live = onAir.get(r.i("other_uid", -1));
        if (!(answer instanceof Map) || !"0".equals(((Map<?, ?>) answer).get("code")) || live == null
                || !live.nonce.equals(r.str("live_nonce")) || !state.seed.has("gifts")) {
            return;
        }
        for (JsonElement e : state.seed.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("id").getAsInt() == r.i("gift_id", -1)) {
                live.gift(g.get("name").getAsString(), g.get("pic").getAsString(), g.get("fee").getAsInt(), Math.max(1, r.i("gift_count", 1)));
            }
        }
        Pk pk = pkOf(live.uid);
        if (pk != null) {
            putPkInfo(pk);
        }
    }

    /** What the anchor was given in [from, to]. */
    private int income(int uid, long from, long to) {
        int sum = 0;
        for (State.Record rec : state.records) {
            if (rec.to == uid && rec.time >= from && rec.time <= to) {
                sum += rec.amount;
            }
        }
        return sum;
    }

    /** The other anchors on air and free to connect a mic, most watched first; "search" filters by name. */
    private Object pkAnchors(BackendServer.Req r) {
        Account me = state.auth(r);
        if (me == null) {
            return State.loggedOut();
        }
        String search = r.str("search", "").trim();
        List<State.Room> rooms = new ArrayList<>();
        for (State.Room room : state.rooms) {
            Account a = state.accounts.get(room.uid);
            Live live = a == null || room.uid == me.uid ? null : live(room.uid);
            if (live != null && !live.connected && (search.isEmpty() || a.nickname.contains(search) || String.valueOf(a.uid).equals(search))) {
                rooms.add(room);
            }
        }
        rooms.sort((x, y) -> Integer.compare(y.online, x.online));
        List<Map<String, Object>> infos = new ArrayList<>();
        for (State.Room room : State.page(rooms, r.i("pageId", 0), r.i("pageSize", 10))) {
            Account a = state.accounts.get(room.uid);
            state.derive(a);
            infos.add(map("uid", a.uid, "yx_accid", a.yx_accid, "name", a.nickname, "city", a.city,
                    "onlineusercount", String.valueOf(room.online), "picUrl", state.url(a.portrait),
                    "level", a.level, "isvip", "1".equals(a.vip), "status", room.status));
        }
        return ok(map("infos", infos));
    }

    /** connect_state 1 while the anchor has a mic connected; 0 ends it, and the PK with it. */
    private Object connectState(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        Live live = onAir.get(a.uid);
        if (live == null) {
            return fail("1", CLOSED);
        }
        live.connected = r.i("connect_state", 0) == 1;
        if (!live.connected) {
            pks.removeIf(pk -> pk.from == a.uid || pk.to == a.uid);
        }
        return ok();
    }

    /** The anchor starts a PK of `duration` seconds with to_uid, who must be on air. */
    private Object startPk(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        int to = r.i("to_uid", -1);
        if (onAir.get(a.uid) == null || live(to) == null) {
            return fail("1", CLOSED);
        }
        if (pkOf(a.uid) != null || pkOf(to) != null) {
            return fail("1", "对方正在PK中");
        }
        Pk pk = new Pk();
        pk.from = a.uid;
        pk.to = to;
        pk.nonce = State.randomHex(8);
        pk.begin = State.now();
        pk.duration = Math.max(1, r.i("duration", 300));
        pks.add(pk);
        putPkInfo(pk);
        return ok(map("pk_nonce", pk.nonce));
    }

    /** The PK an anchor is in now, or null. */
    private Pk pkOf(int uid) {
        long now = State.now();
        for (Pk pk : pks) {
            if ((pk.from == uid || pk.to == uid) && now < pk.begin + pk.duration) {
                return pk;
            }
        }
        return null;
    }

    /** LivePKInfoBean: the two anchors, what each was given since the PK began, the seconds left. */
    private Map<String, Object> pkInfo(Pk pk) {
        long now = State.now();
        return map("from_uid", pk.from, "to_uid", pk.to, "from_income", income(pk.from, pk.begin, now),
                "to_income", income(pk.to, pk.begin, now), "oddtime", Math.max(0, pk.begin + pk.duration - now),
                "pk_nonce", pk.nonce);
    }

    /** Puts the PK's state in both anchors' chat-room queues, where their audiences read it. */
    private void putPkInfo(Pk pk) {
        String json = BackendServer.GSON.toJson(pkInfo(pk));
        for (int uid : new int[]{pk.from, pk.to}) {
            String roomId = chatRoom(uid);
            Cloud.asAccount(state.accounts.get(uid).yx_accid,
                    () -> NIMClient.getService(ChatRoomService.class).updateQueueEx(roomId, "PKINFO", json, false));
        }
    }
}
