// Part of the backend stand-in (see BackendServer): messages. The fee of a private message (paid
// from the sender's diamonds to an anchor who set one), the system notices (broadcast list), the
// service accounts (customer service, interaction notices) and the anchors' say-hello to users.
// The service accounts are IM accounts with no client: their profiles (and the seed accounts'), and
// the interaction notices go through the IM stand-in as NetEase's server API would (Cloud.asAccount).
package server;

import com.altalix.live.bean.IMUserInfoBean;
import com.altalix.live.bean.YXBean;
import com.altalix.live.utils.EncodeUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

class MsgApi {

    private final State state;

    MsgApi(State state) {
        this.state = state;
    }

    void register(BackendServer s) {
        s.on("userperfee.do", this::userPerFee);
        s.on("sendmsg.do", this::sendMsg);
        s.on("kefu.do", this::kefu);
        s.on("broadcastlist.do", this::broadcastList);
        s.on("sayhellolist.do", this::sayHelloList);
        s.on("groupsend.do", this::groupSend);
        state.notice = this::interact;
        setUpServices();
    }

    /** What a private chat with other_uid costs, and who that is. */
    private Object userPerFee(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        Account other = state.accounts.get(r.i("other_uid", -1));
        if (other == null) {
            return fail("1", "用户不存在");
        }
        return ok(map("data", map("uid", other.uid, "yx_accid", other.yx_accid, "nickname", other.nickname,
                "portrait", state.url(other.portrait), "gender", other.gender, "is_anchor", other.is_anchor,
                "relation", relation(a.uid, other.uid), "audio_per_pay", other.audio_per_pay,
                "video_per_pay", other.video_per_pay, "sms_per_pay", fee(a, other))));
    }

    /** 0 none, 1 following, 2 followed by, 3 both */
    private int relation(int uid, int other) {
        return (state.following(uid).contains(other) ? 1 : 0) + (state.following(other).contains(uid) ? 2 : 0);
    }

    /** A user writing to an anchor pays the anchor's message price; anchors and users among themselves pay nothing. */
    private static int fee(Account from, Account to) {
        return from.is_anchor != 1 && to.is_anchor == 1 ? to.sms_per_pay : 0;
    }

    /**
     * Before the app sends a message over IM: refused (7101) if the receiver blocked the sender;
     * the fee is taken from the sender's diamonds (2002 without enough), counted as spent on the
     * anchor, who earns her share of it; the text comes back as it may be sent.
     */
    private Object sendMsg(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        Account other = state.accounts.get(r.i("other_uid", -1));
        if (other == null) {
            return fail("1", "用户不存在");
        }
        String msg = r.str("msg", "").trim();
        if (msg.isEmpty()) {
            return fail("1", "请输入发送内容");
        }
        if (state.blocked(other.uid).contains(a.uid)) {
            return fail("7101", "您已被该用户拉黑");
        }
        int fee = fee(a, other);
        if (a.balance < fee) {
            return fail("2002", "余额不足");
        }
        if (fee > 0) {
            a.balance -= fee;
            state.records.add(new State.Record(a.uid, other.uid, fee, State.now()));
            state.wallet.earn(other, (int) Math.round(fee * other.proportion), "私信收益", a.uid);
        }
        return ok(map("prohibit", 0, "msg", "", "valid_time", "", "send_msg", msg));
    }

    /** The customer-service and interaction-notice IM accounts. */
    private Object kefu(BackendServer.Req r) {
        if (state.auth(r) == null) {
            return State.loggedOut();
        }
        JsonObject services = state.seed.getAsJsonObject("services");
        return ok(map("accid", services.getAsJsonObject("kefu").get("accid").getAsString(),
                "hudong_accid", services.getAsJsonObject("hudong").get("accid").getAsString()));
    }

    /**
     * Gives each service account its IM profile, in the form the app's own clients give theirs
     * (once the server runs, so the portrait has its address); and each seed account, who stands
     * for someone that has used the app, the profile that the app writes at login (IMHelper.upData).
     */
    private void setUpServices() {
        for (Map.Entry<String, JsonElement> e : state.seed.getAsJsonObject("services").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            profile(o.get("accid").getAsString(), o.get("nickname").getAsString(), o.get("portrait").getAsString(),
                    o.get("uid").getAsInt(), null);
        }
        for (JsonElement e : state.seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = state.accounts.get(o.get("uid").getAsInt());
            profile(a.yx_accid, a.nickname, a.portrait, a.uid, new YXBean(null, null, null, a.uid, a.yx_accid));
        }
    }

    private void profile(String accid, String nickname, String portrait, int uid, YXBean signature) {
        Cloud.asAccount(accid, () -> {
            Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
            fields.put(UserInfoFieldEnum.EXTEND, hex(new IMUserInfoBean(nickname, state.url(portrait), uid)));
            if (signature != null) {
                fields.put(UserInfoFieldEnum.SIGNATURE, hex(signature));
            }
            NIMClient.getService(UserService.class).updateUserInfo(fields);
        });
    }

    private static String hex(Object bean) {
        return EncodeUtils.charToHex(EncodeUtils.strEncode(BackendServer.GSON.toJson(bean).getBytes(StandardCharsets.UTF_8), 7, false));
    }

    /**
     * An interaction notice (a follow, a like) to an account, sent from the interaction account
     * as a text message in the app's message form.
     */
    private void interact(Account to, String text) {
        JsonObject o = state.seed.getAsJsonObject("services").getAsJsonObject("hudong");
        JsonObject body = new JsonObject();
        body.addProperty("type", -2);
        body.addProperty("msg", text);
        body.addProperty("uid", o.get("uid").getAsInt());
        body.addProperty("nickname", o.get("nickname").getAsString());
        body.addProperty("time", String.valueOf(System.currentTimeMillis()));
        Cloud.asAccount(o.get("accid").getAsString(), () -> NIMClient.getService(MsgService.class)
                .sendMessage(MessageBuilder.createTextMessage(to.yx_accid, SessionTypeEnum.P2P, body.toString()), false));
    }

    /** The system notices, newest first. */
    private Object broadcastList(BackendServer.Req r) {
        if (state.auth(r) == null) {
            return State.loggedOut();
        }
        List<Map<String, Object>> notices = new ArrayList<>();
        long today = State.startOfDay(0);
        for (JsonElement e : state.seed.getAsJsonArray("broadcasts")) {
            JsonObject o = e.getAsJsonObject();
            notices.add(map("title", o.get("title").getAsString(), "content", o.get("content").getAsString(),
                    "time", State.format("yyyy-MM-dd HH:mm", today - o.get("days_ago").getAsLong() * State.DAY + 10 * 3600)));
        }
        return ok(map("data", State.page(notices, r.i("pageId", 0), r.i("pageSize", 10))));
    }

    /**
     * Users an anchor may greet: type 0 those who spent diamonds (most first), type 1 the newest
     * accounts. Anchors only.
     */
    private Object sayHelloList(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        if (a.is_anchor != 1) {
            return fail("1", "只有主播可以打招呼");
        }
        Map<Integer, Integer> spent = new HashMap<>();
        for (State.Record record : state.records) {
            spent.merge(record.from, record.amount, Integer::sum);
        }
        int type = r.i("type", 0);
        List<Account> users = new ArrayList<>();
        for (Account u : state.accounts.values()) {
            if (u.is_anchor != 1 && u.bannedUntil <= State.now() && (type == 1 || spent.containsKey(u.uid))) {
                users.add(u);
            }
        }
        users.sort(type == 1 ? Comparator.comparingLong((Account u) -> u.created).thenComparingInt(u -> u.uid).reversed()
                : Comparator.comparingInt((Account u) -> spent.get(u.uid)).reversed());
        List<Map<String, Object>> data = new ArrayList<>();
        for (Account u : State.page(users, r.i("pageId", 0), r.i("pageSize", 20))) {
            state.derive(u);
            data.add(map("uid", u.uid, "yx_accid", u.yx_accid, "nickname", u.nickname, "portrait", state.url(u.portrait),
                    "level", String.valueOf(u.level), "is_vip", "1".equals(u.vip) ? 1 : 0, "is_busy", u.is_busy));
        }
        return ok(map("data", data));
    }

    /** A VIP anchor's greeting, which the app then sends to each chosen user over IM. */
    private Object groupSend(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        if (a.is_anchor != 1) {
            return fail("1", "只有主播可以打招呼");
        }
        if (!"1".equals(a.vip)) {
            return fail("1", "一键打招呼为VIP专属");
        }
        String msg = r.str("msg", "").trim();
        if (msg.isEmpty()) {
            return fail("1", "请输入打招呼的内容");
        }
        return ok(map("send_msg", msg));
    }
}
