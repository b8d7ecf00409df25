// Part of the backend stand-in (see BackendServer): 1-to-1 calls. A call is placed (a user calls an
// anchor, or an anchor a user) under the nonce both sides work out; the paying side is the user.
// While the call lasts the anchor's side sends a heartbeat each minute, and each one charges the
// user one minute at the call's price, or ends the call when the balance is too low. Also the
// call's token and events, the rating after a call (tags), and the asking-chat hall: a
// user's paid chat request waits in the hall's IM team, where anchors who enter see it.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.netease.nimlib.cloud.Teams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

class CallApi {

    /** What the app shows for a balance too low (heartbeatto, askforchat). */
    static final String LOW_BALANCE = "2002";

    private final State state;
    /** Calls by nonce. */
    final Map<String, Call> calls = new HashMap<>();
    /** The price a user asked for, kept while the chat it leads to lasts: uid -> diamonds a minute. */
    final Map<Integer, Integer> askFees = new HashMap<>();
    /** Events the call screens reported: "uid other_uid eventType recv". */
    final List<String> events = new ArrayList<>();
    /** The IM team of the asking-chat hall, made when first needed. */
    private String hall;

    static final class Call {
        final int user;
        final int anchor;
        final int price;
        final boolean audio;
        int minutes;
        boolean ended;

        Call(int user, int anchor, int price, boolean audio) {
            this.user = user;
            this.anchor = anchor;
            this.price = price;
            this.audio = audio;
        }
    }

    CallApi(State state) {
        this.state = state;
    }

    void register(BackendServer s) {
        s.on("callvideo.do", r -> userCall(r, false));
        s.on("callaudio.do", r -> userCall(r, true));
        s.on("anchorcallvideo.do", r -> anchorCall(r, false));
        s.on("anchorcallaudio.do", r -> anchorCall(r, true));
        s.on("getLiveToken.do", this::liveToken);
        s.on("event.do", this::event);
        s.on("heartbeatto.do", this::heartbeat);
        s.on("gettagslist.do", this::tagList);
        s.on("opinion.do", this::opinion);
        s.on("qlpricelist.do", r -> ok(map("qiuliaoPrice", state.seed.get("qiuliao_price"))));
        s.on("askforchat.do", this::askForChat);
        s.on("robtochat.do", this::robToChat);
    }

    /**
     * A user calls an anchor at the anchor's price (a VIP at the VIP share of it, the rebate); the
     * user's balance must cover one minute.
     */
    private Object userCall(BackendServer.Req r, boolean audio) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        Account anchor = state.accounts.get(r.i("other_uid", -1));
        if (anchor == null || anchor.is_anchor != 1) {
            return fail("1", "对方不是主播");
        }
        double rebate = "1".equals(a.vip) ? state.seed.get("vip_price_percent").getAsInt() / 100.0 : 1.0;
        int price = audio ? anchor.audio_per_pay : anchor.video_per_pay;
        if (a.balance < Math.round(price * rebate)) {
            return fail(LOW_BALANCE, "余额不足，请充值");
        }
        calls.put(r.str("nonce", ""), new Call(a.uid, anchor.uid, (int) Math.round(price * rebate), audio));
        Map<String, Object> content = callContent(anchor, a, price);
        content.put("rebate", rebate);
        return ok(content);
    }

    /** An anchor calls a user at the anchor's own price; the user's side checks the balance. */
    private Object anchorCall(BackendServer.Req r, boolean audio) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        if (a.is_anchor != 1) {
            return fail("1", "只有主播可以拨打");
        }
        Account user = state.accounts.get(r.i("other_uid", -1));
        if (user == null) {
            return fail("1", "用户不存在");
        }
        int price = audio ? a.audio_per_pay : a.video_per_pay;
        calls.put(r.str("nonce", ""), new Call(user.uid, a.uid, price, audio));
        return ok(callContent(user, user, price));
    }

    /** CallVideoBean.ContentBean: the callee's state and the payer's balance. */
    private Map<String, Object> callContent(Account callee, Account payer, int price) {
        return map("is_busy", callee.is_busy, "other_is_busy", callee.is_busy, "prohibit", 0, "other_prohibit", 0,
                "msg", "", "other_balance", payer.balance, "rebate", 1.0, "video_per_pay", price);
    }

    private Object liveToken(BackendServer.Req r) {
        return state.auth(r) == null ? State.loggedOut() : ok(map("live_token", State.randomHex(16)));
    }

    /**
     * 1 connected, 2 not connected (refused, cancelled), 4 hung up after connecting, 7 refused by
     * the caller's side. Once a chat from the hall is connected, the user's request leaves the hall.
     */
    private Object event(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        String type = r.str("eventType", "");
        events.add(a.uid + " " + r.str("other_uid", "") + " " + type + " " + r.str("recv", ""));
        if ("1".equals(type) && hall != null) {
            for (Account x : new Account[]{a, state.accounts.get(r.i("other_uid", -1))}) {
                if (x != null && x.is_anchor != 1) {
                    Teams.remove(hall, x.yx_accid);
                }
            }
        }
        return ok();
    }

    /**
     * Sent by the anchor's side of a call each minute (or by the user's side when the anchor's
     * could not charge): charges the user one minute. Content: the balance left.
     */
    private Object heartbeat(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        String nonce = r.str("nonce", "");
        Call call = calls.get(nonce);
        int[] chat = state.chats.get(nonce);
        if (call == null && chat != null && askFees.containsKey(chat[0])) {
            call = new Call(chat[0], chat[1], askFees.get(chat[0]), false);
            calls.put(nonce, call);
        }
        if (call == null || (a.uid != call.user && a.uid != call.anchor)) {
            return fail("1", "通话不存在");
        }
        Account user = state.accounts.get(call.user);
        if (call.ended || user.balance < call.price) {
            call.ended = true;
            return fail(LOW_BALANCE, "余额不足");
        }
        user.balance -= call.price;
        call.minutes++;
        state.records.add(new State.Record(call.user, call.anchor, call.price, State.now()));
        return ok(map("balance", user.balance));
    }

    private Object tagList(BackendServer.Req r) {
        return ok(map("data", state.seed.get("eval_tags")));
    }

    /** The tags a user gave the other side after a call: kept with the rated account. */
    private Object opinion(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        Account other = state.accounts.get(r.i("other_uid", -1));
        if (other == null) {
            return fail("1", "用户不存在");
        }
        List<Integer> ids = new ArrayList<>();
        for (String id : r.str("tags_ids", "").split(",")) {
            if (!id.trim().isEmpty() && tag(Integer.parseInt(id.trim())) != null) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        if (ids.isEmpty()) {
            return fail("1", "请选择标签");
        }
        for (int id : ids) {
            state.opinions.add(new int[]{a.uid, other.uid, id});
        }
        return ok();
    }

    private JsonObject tag(int id) {
        JsonObject tags = state.seed.getAsJsonObject("eval_tags");
        for (String kind : new String[]{"like", "hate"}) {
            for (JsonElement e : tags.getAsJsonArray(kind)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private String hall() {
        if (hall == null) {
            hall = Teams.create();
        }
        return hall;
    }

    /**
     * A user asks for a chat at a price a minute: the request (the user's portrait, nickname,
     * price and uid, as the app encodes them) waits in the hall's team under the nick 求聊.
     */
    private Object askForChat(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        JsonObject price = state.seed.getAsJsonObject("qiuliao_price");
        int fee = r.i("chat_fee", 0);
        if (fee < price.get("min").getAsInt() || fee > price.get("max").getAsInt()) {
            return fail("1", "求聊价格不正确");
        }
        if (a.balance < fee) {
            return fail(LOW_BALANCE, "余额不足，请充值");
        }
        Map<String, Object> ext = new HashMap<>();
        ext.put("ext", r.str("chat_info", ""));
        Teams.add(hall(), a.yx_accid, "求聊", ext);
        state.asks.put(a.uid, fee);
        askFees.put(a.uid, fee);
        return ok(map("group_chat_id", hall()));
    }

    /** An anchor enters the hall: its team, where the open requests are. */
    private Object robToChat(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        if (a.is_anchor != 1) {
            return fail("1", "只有主播可以抢聊");
        }
        Teams.add(hall(), a.yx_accid, a.nickname, null);
        return ok(map("group_chat_id", hall()));
    }
}
