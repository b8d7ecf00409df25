// Part of the backend stand-in (see BackendServer): the wallet. Diamond packages, VIP packages and
// recharge cards are bought by payment orders (payment, checkpayment, recharge records, order
// details); card keys are redeemed once (keypayment); earnings come from gifts, the daily sign-in,
// tasks and invites, and are exchanged for diamonds, spent on a card or VIP, or withdrawn to a bound
// Alipay account or bank card. Also the share centre (invites) and the task centre.
//
// Billing: the payment services are not rebuilt. Their stand-ins never report an order paid: the
// Alipay order string goes to the served SDK, which has no Alipay app to pay with, and the WeChat H5
// page served here only waits. Order.paid is the payment service's word that the buyer paid; nothing
// here sets it: only a test does, by code among the tests. settle() then credits such an order once.
//
// Earnings (Account.ai) are kept in cents for an anchor and in diamonds for a user, as the app shows
// them; a diamond is worth 1/diamonds_per_yuan yuan.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

class WalletApi {

    /** A payment order. */
    static final class Order {
        String id;
        int uid;
        /** "diamond", "vip" or "card" */
        String kind;
        String subject;
        /** yuan */
        int fee;
        /** diamonds bought, VIP days bought, or the card's diamonds */
        int amount;
        JsonObject pay;
        long time;
        int sid;
        /** the payment service's word that the buyer paid: set by tests only (from their thread) */
        volatile boolean paid;
        boolean credited;
        boolean hidden;
    }

    /** A recharge card key: bought by an order or with earnings, redeemed once by anyone. */
    static final class Card {
        String key;
        int owner;
        int fee;
        int diamonds;
        long time;
        int usedBy;
    }

    /** One line of a wallet list. */
    static final class Entry {
        int uid;
        /** "income", "share1", "share2", "exchange", "withdraw", "spend", "task" */
        String kind;
        String title;
        /** diamonds; cents for a withdrawal */
        int fee;
        int other;
        String nonce = State.randomHex(8);
        long time = State.now();
        String method = "";
        String account = "";
        boolean hidden;
        int sid;
    }

    /** A bound Alipay account or bank card. */
    static final class Payee {
        String alipay = "";
        String alipayName = "";
        String bankCard = "";
        String bankName = "";
        String bankUser = "";
        String openingBank = "";
    }

    private final State state;
    /** by number; a test reads it from its own thread */
    final Map<String, Order> orders = new ConcurrentHashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final List<Entry> entries = new ArrayList<>();
    private final Map<Integer, Payee> payees = new HashMap<>();
    /** uid -> the days the user shared, one item a share */
    private final Map<Integer, List<String>> shares = new HashMap<>();
    /** uid -> claimed task rewards, "typeId@date" */
    private final Map<Integer, Set<String>> claimed = new HashMap<>();
    private int nextSid = 1;

    WalletApi(State state) {
        this.state = state;
        state.wallet = this;
        // what anchors earned before (seed)
        for (JsonElement e : state.seed.getAsJsonArray("earnings")) {
            JsonObject o = e.getAsJsonObject();
            earn(state.accounts.get(o.get("uid").getAsInt()), o.get("diamonds").getAsInt(), o.get("title").getAsString(),
                    o.get("from").getAsInt()).time = State.startOfDay(o.get("days_ago").getAsInt()) + 1;
        }
    }

    void register(BackendServer s) {
        on(s, "rechargelist.do", r -> ok(map("vip_list", goods("recharge_goods"))));
        on(s, "getvipconfigs.do", this::vipConfigs);
        on(s, "getbalance.do", r -> ok(map("balance", me(r).balance)));
        on(s, "payment.do", this::payment);
        on(s, "checkpayment.do", this::checkPayment);
        on(s, "recharge.do", this::records);
        on(s, "orderdetail.do", this::orderDetail);
        on(s, "deleteorder.do", r -> hide(r, false));
        on(s, "rmtaskrecord.do", r -> hide(r, true));
        on(s, "taskrecordlist.do", this::taskRecords);
        on(s, "getviptime.do", r -> ok(map("vip_time", me(r).vip_time)));
        on(s, "anchorvip.do", this::anchorVip);
        on(s, "cardtips.do", r -> ok(state.seed.getAsJsonObject("card_tips")));
        on(s, "keypayment.do", this::keyPayment);
        on(s, "getcardkey.do", this::buyCard);
        on(s, "getcardkeylist.do", this::cardList);
        on(s, "consume.do", this::consume);
        on(s, "incomelist.do", r -> ok(map("data", page(r, lines(me(r), e -> e.kind.equals("income"))))));
        on(s, "exchangelist.do", this::exchanges);
        on(s, "withdrawlist.do", this::withdrawals);
        on(s, "moneytotal.do", this::moneyTotal);
        on(s, "exchangebalance.do", this::exchange);
        on(s, "bindali.do", this::bindAli);
        on(s, "bindbank.do", this::bindBank);
        on(s, "unbind.do", this::unbind);
        on(s, "withdraw.do", this::withdraw);
        on(s, "sharecenter.do", this::shareCenter);
        on(s, "shareInfo.do", this::shareInfo);
        on(s, "mysharelist.do", this::shareList);
        on(s, "invitedetails.do", this::inviteDetails);
        on(s, "sharesuccess.do", r -> {
            shares.computeIfAbsent(me(r).uid, k -> new ArrayList<>()).add(State.today());
            return ok();
        });
        on(s, "tasklist.do", r -> ok(map("data", tasks(me(r)))));
        on(s, "taskreward.do", this::taskReward);
        s.on("pay/h5", this::payPage);
        s.on("landpage", this::landPage);
    }

    /** Each wallet answer needs a logged-in user and first credits the orders reported paid. */
    private void on(BackendServer s, String path, BackendServer.Route route) {
        s.on(path, r -> {
            if (state.auth(r) == null) {
                return State.loggedOut();
            }
            settle();
            return route.handle(r);
        });
    }

    private Account me(BackendServer.Req r) {
        return state.auth(r);
    }

    // ---- orders ----

    /** Credits, once, every order the payment service reported paid. */
    void settle() {
        for (Order o : orders.values()) {
            if (o.paid && !o.credited) {
                o.credited = true;
                Account a = state.accounts.get(o.uid);
                if (o.kind.equals("diamond")) {
                    a.balance += o.amount;
                } else if (o.kind.equals("vip")) {
                    addVip(a, o.amount);
                } else {
                    newCard(a, o.fee, o.amount);
                }
                shareIncome(a, o.fee * dpy() * state.seed.get("share_percent").getAsInt() / 100);
            }
        }
    }

    private List<JsonObject> goods(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonArray(kind)) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            List<JsonObject> pays = new ArrayList<>();
            for (JsonElement p : state.seed.getAsJsonArray("pay_list")) {
                JsonObject pay = p.getAsJsonObject().deepCopy();
                pay.addProperty("icon0", state.url(pay.get("icon0").getAsString()));
                pays.add(pay);
            }
            g.add("pay_list", BackendServer.GSON.toJsonTree(pays));
            list.add(g);
        }
        return list;
    }

    private Object vipConfigs(BackendServer.Req r) {
        List<JsonObject> rights = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonArray("vip_rights")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("icon", state.url(o.get("icon").getAsString()));
            o.addProperty("pic", state.url(o.get("pic").getAsString()));
            rights.add(o);
        }
        return ok(map("vip_list", goods("vip_goods"), "vip_rights_list", rights));
    }

    private static JsonObject find(Iterable<JsonElement> list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(State.str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new order: a diamond or VIP package, or (payType keypay2) a recharge card. */
    private Object payment(BackendServer.Req r) {
        Account a = me(r);
        JsonObject pay = find(state.seed.getAsJsonArray("pay_list"), "type", r.str("payType", ""));
        if (pay == null) {
            return fail("1", "该支付通道暂时无法使用，请选择其他支付方式");
        }
        Order o = new Order();
        String goodsId = r.str("goodsId", "");
        JsonObject goods;
        if (pay.get("type").getAsString().equals("keypay2")) {
            o.kind = "card";
            goods = state.seed.getAsJsonObject("recharge_card");
            o.subject = "充值卡 " + goods.get("diamonds").getAsInt() + "钻石";
        } else if ((goods = find(state.seed.getAsJsonArray("recharge_goods"), "id", goodsId)) != null) {
            o.kind = "diamond";
            o.subject = goods.get("title").getAsString();
        } else if ((goods = find(state.seed.getAsJsonArray("vip_goods"), "id", goodsId)) != null) {
            o.kind = "vip";
            o.subject = "VIP " + goods.get("title").getAsString();
        } else {
            return fail("1", "该商品已下架");
        }
        o.id = State.format("yyyyMMddHHmmss", State.now()) + State.randomHex(3);
        o.uid = a.uid;
        o.fee = goods.get("fee").getAsInt();
        o.amount = goods.has("diamonds") ? goods.get("diamonds").getAsInt() : goods.get("days").getAsInt();
        o.pay = pay;
        o.time = State.now();
        o.sid = nextSid++;
        orders.put(o.id, o);
        String method = pay.get("ptn_type").getAsString();
        String data;
        if (method.equals("alipay_sdk")) {
            String biz = "{\"out_trade_no\":\"" + o.id + "\",\"total_amount\":\"" + o.fee + ".00\",\"subject\":\"" + o.subject + "\"}";
            // Unlike an Alipay app-pay order string, which the merchant's server signs with RSA2
            // over its parameters, this one has a fixed app_id and an empty sign.
            data = "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&version=1.0&timestamp="
                    + State.format("yyyy-MM-dd HH:mm:ss", o.time).replace(' ', '+') + "&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&sign=";
        } else {
            method = "url_show";
            data = state.baseUrl + "/pay/h5?order=" + o.id;
        }
        return ok(map("method", method, "data", data, "sub_orderId", o.id, "pay_id", pay.get("pay_id").getAsInt(),
                "ptn_type", pay.get("ptn_type").getAsString(), "type", pay.get("title").getAsString()));
    }

    private Order order(BackendServer.Req r) {
        Order o = orders.get(r.str("sub_orderId", ""));
        return o != null && o.uid == me(r).uid ? o : null;
    }

    private Object checkPayment(BackendServer.Req r) {
        Order o = order(r);
        if (o == null) {
            return fail("1", "订单不存在");
        }
        return ok(map("result", o.credited ? "SUCCESS" : "未支付"));
    }

    /** type 2 lists VIP orders, any other type the diamond and card orders. */
    private Object records(BackendServer.Req r) {
        int uid = me(r).uid;
        boolean vip = r.i("type", 1) == 2;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.uid == uid && !o.hidden && o.kind.equals("vip") == vip) {
                list.add(map("sid", o.sid, "subject", o.subject, "time", State.format("yyyy-MM-dd HH:mm:ss", o.time),
                        "type", o.pay.get("title").getAsString(), "sub_orderId", o.id, "pay_id", o.pay.get("pay_id").getAsInt(),
                        "ptn_type", o.pay.get("ptn_type").getAsString(), "goods_fee", String.valueOf(o.fee),
                        "notify_status", o.credited ? "SUCCESS" : "NOTPAY"));
            }
        }
        list.sort((x, y) -> (Integer) y.get("sid") - (Integer) x.get("sid"));
        return ok(map("data", page(r, list)));
    }

    private Object orderDetail(BackendServer.Req r) {
        Order o = order(r);
        if (o == null) {
            return fail("1", "订单不存在");
        }
        return ok(map("data", Collections.singletonList(map("sub_orderId", o.id, "sub_orderFee", o.fee * 100,
                "sub_subject", o.subject, "type", o.pay.get("title").getAsString(),
                "sub_orderTime", State.format("yyyy-MM-dd HH:mm:ss", o.time), "notify_status", o.credited ? "SUCCESS" : "NOTPAY"))));
    }

    /** ids: one record's id, or -1 for all of them. */
    private Object hide(BackendServer.Req r, boolean tasks) {
        int uid = me(r).uid;
        String ids = r.str("ids", "");
        if (tasks) {
            for (Entry e : entries) {
                if (e.uid == uid && e.kind.equals("task") && (ids.equals("-1") || ids.equals(String.valueOf(e.sid)))) {
                    e.hidden = true;
                }
            }
        } else {
            for (Order o : orders.values()) {
                if (o.uid == uid && (ids.equals("-1") || ids.equals(String.valueOf(o.sid)))) {
                    o.hidden = true;
                }
            }
        }
        return ok();
    }

    private void addVip(Account a, int days) {
        long from = State.now();
        try {
            if (a.vip.equals("1")) {
                from = Math.max(from, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).parse(a.vip_time).getTime() / 1000);
            }
        } catch (java.text.ParseException ignored) {
        }
        a.vip = "1";
        a.vip_time = State.format("yyyy-MM-dd HH:mm", from + days * State.DAY);
    }

    /** An anchor pays a VIP package with earnings. */
    private Object anchorVip(BackendServer.Req r) {
        Account a = me(r);
        JsonObject goods = find(state.seed.getAsJsonArray("vip_goods"), "id", r.str("vid", ""));
        if (a.is_anchor != 1) {
            return fail("1", "认证主播才能用收益兑换");
        }
        if (goods == null) {
            return fail("1", "该商品已下架");
        }
        if (!spend(a, goods.get("fee").getAsInt() * dpy(), "兑换VIP " + goods.get("title").getAsString())) {
            return fail("1", "收益余额不足");
        }
        addVip(a, goods.get("days").getAsInt());
        return ok(map("result", "SUCCESS", "vip_time", a.vip_time));
    }

    // ---- cards ----

    private Card newCard(Account owner, int fee, int diamonds) {
        Card c = new Card();
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                s.append(chars.charAt(State.RANDOM.nextInt(chars.length())));
            }
            c.key = s.toString();
        } while (cards.containsKey(c.key));
        c.owner = owner.uid;
        c.fee = fee;
        c.diamonds = diamonds;
        c.time = State.now();
        cards.put(c.key, c);
        return c;
    }

    private Object keyPayment(BackendServer.Req r) {
        Account a = me(r);
        Card c = cards.get(r.str("card", "").trim().toUpperCase());
        if (c == null) {
            return fail("1", "充值卡卡号不存在");
        }
        if (c.usedBy != 0) {
            return fail("1", "该充值卡已被使用");
        }
        c.usedBy = a.uid;
        a.balance += c.diamonds;
        return ok();
    }

    /** A card of fee yuan bought with earnings. */
    private Object buyCard(BackendServer.Req r) {
        Account a = me(r);
        int fee = r.i("fee", 0);
        if (fee <= 0) {
            return fail("1", "购买金额必须大于0");
        }
        if (!spend(a, fee * dpy(), "兑换充值卡")) {
            return fail("1", "收益余额不足");
        }
        return ok(map("skey", newCard(a, fee, fee * dpy()).key));
    }

    private Object cardList(BackendServer.Req r) {
        int uid = me(r).uid;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card c : cards.values()) {
            if (c.owner == uid) {
                list.add(0, map("s_key", c.key, "sub_orderFee", String.valueOf(c.fee), "create_time",
                        State.format("yyyy-MM-dd HH:mm", c.time), "fee", c.diamonds, "state", c.usedBy == 0 ? 0 : 1));
            }
        }
        return ok(map("data", page(r, list)));
    }

    // ---- earnings ----

    private int dpy() {
        return state.seed.get("diamonds_per_yuan").getAsInt();
    }

    /** Diamonds in the account's earnings unit: cents for an anchor. */
    private int units(Account a, int diamonds) {
        return a.is_anchor == 1 ? diamonds * 100 / dpy() : diamonds;
    }

    /** Credits diamonds earned to the earnings; from: who gave them (0: the platform). */
    Entry earn(Account a, int diamonds, String title, int from) {
        a.ai += units(a, diamonds);
        Entry e = entry(a, "income", title, diamonds, from);
        Account inviter = state.byInviteCode(a.invited);
        if (from != 0 && a.is_anchor == 1 && inviter != null) {
            inviter.ai += units(inviter, diamonds * state.seed.get("share_percent").getAsInt() / 100);
            entry(inviter, "share2", "主播收益分成", diamonds * state.seed.get("share_percent").getAsInt() / 100, a.uid);
        }
        return e;
    }

    /** The inviter's share of what an invited user paid. */
    private void shareIncome(Account a, int diamonds) {
        Account inviter = a.invited.isEmpty() ? null : state.byInviteCode(a.invited);
        if (inviter != null && diamonds > 0) {
            inviter.ai += units(inviter, diamonds);
            entry(inviter, "share1", "好友充值分成", diamonds, a.uid);
        }
    }

    /** Takes diamonds' worth from the earnings, if there is enough. */
    private boolean spend(Account a, int diamonds, String title) {
        if (diamonds <= 0 || units(a, diamonds) > a.ai) {
            return false;
        }
        a.ai -= units(a, diamonds);
        entry(a, "spend", title, diamonds, 0);
        return true;
    }

    private Entry entry(Account a, String kind, String title, int fee, int other) {
        Entry e = new Entry();
        e.uid = a.uid;
        e.kind = kind;
        e.title = title;
        e.fee = fee;
        e.other = other;
        e.sid = nextSid++;
        entries.add(e);
        return e;
    }

    private List<Entry> of(Account a, Predicate<Entry> which) {
        List<Entry> list = new ArrayList<>();
        for (Entry e : entries) {
            if (e.uid == a.uid && !e.hidden && which.test(e)) {
                list.add(0, e);
            }
        }
        return list;
    }

    /** Entries as ConSumeBean's rows: the other side's name and portrait. */
    private List<Map<String, Object>> lines(Account a, Predicate<Entry> which) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Entry e : of(a, which)) {
            list.add(line(e));
        }
        return list;
    }

    private Map<String, Object> line(Entry e) {
        Account other = state.accounts.get(e.other == 0 ? e.uid : e.other);
        return map("uid", other.uid, "nickname", other.nickname, "portrait", state.url(other.portrait),
                "hide_online", other.hide_online, "title", e.title, "fee", e.fee, "nonce", e.nonce,
                "time", State.format("yyyy-MM-dd HH:mm:ss", e.time));
    }

    private static <T> List<T> page(BackendServer.Req r, List<T> all) {
        return State.page(all, r.i("pageId", 0), r.i("pageSize", 20));
    }

    /** What the user spent: gifts and calls (the records), and earnings spent on cards and VIP. */
    private Object consume(BackendServer.Req r) {
        Account a = me(r);
        List<Map<String, Object>> list = lines(a, e -> e.kind.equals("spend"));
        for (State.Record rec : state.records) {
            if (rec.from == a.uid) {
                Entry e = new Entry();
                e.uid = a.uid;
                e.other = rec.to;
                e.title = "礼物";
                e.fee = rec.amount;
                e.time = rec.time;
                list.add(line(e));
            }
        }
        list.sort((x, y) -> ((String) y.get("time")).compareTo((String) x.get("time")));
        return ok(map("data", page(r, list)));
    }

    private Object exchanges(BackendServer.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Entry e : of(me(r), e -> e.kind.equals("exchange"))) {
            list.add(map("title", e.title, "fee", e.fee, "time", State.format("yyyy-MM-dd HH:mm:ss", e.time)));
        }
        return ok(map("date", page(r, list)));
    }

    private Object withdrawals(BackendServer.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Entry e : of(me(r), e -> e.kind.equals("withdraw"))) {
            list.add(map("title", e.title, "time", State.format("yyyy-MM-dd HH:mm:ss", e.time), "method", e.method,
                    "withdraw_account", e.account, "gained_date", State.format("yyyy-MM-dd", e.time + 3 * State.DAY),
                    "fee", e.fee, "state", 1, "fail_reason", ""));
        }
        return ok(map("data", page(r, list)));
    }

    private int sum(Account a, Predicate<Entry> which) {
        int sum = 0;
        for (Entry e : of(a, which)) {
            sum += e.fee;
        }
        return units(a, sum);
    }

    private Object moneyTotal(BackendServer.Req r) {
        Account a = me(r);
        Payee p = payees.computeIfAbsent(a.uid, k -> new Payee());
        return ok(map("live", sum(a, e -> e.kind.equals("income")), "share", sum(a, e -> e.kind.startsWith("share")),
                "remain", a.ai, "tips", state.seed.get("withdraw_tips").getAsString(), "ali_tips", "",
                "mobile", a.mobile == null ? "" : a.mobile, "binding_alipay", p.alipay, "bank_card", p.bankCard));
    }

    /** Earnings to diamonds, one for one (an anchor's cents at the diamond's worth). */
    private Object exchange(BackendServer.Req r) {
        Account a = me(r);
        int fee = r.i("fee", 0);
        if (fee <= 0) {
            return fail("1", "请输入兑换钻石数量");
        }
        if (units(a, fee) > a.ai) {
            return fail("1", "输入数量超出可兑换钻石数量");
        }
        a.ai -= units(a, fee);
        a.balance += fee;
        entry(a, "exchange", "兑换钻石", fee, 0);
        return ok();
    }

    // ---- withdrawal ----

    /** The SMS code sent to the account's own phone (the app may send it masked). */
    private String checkCode(Account a, BackendServer.Req r) {
        return a.mobile == null ? "请绑定手机号" : state.checkSms(a.mobile, r.str("nonce"), r.str("code"));
    }

    private Object bindAli(BackendServer.Req r) {
        Account a = me(r);
        if (r.str("alipay", "").trim().isEmpty() || r.str("user_name", "").trim().isEmpty()) {
            return fail("1", "请填写支付宝账号和姓名");
        }
        String error = checkCode(a, r);
        if (error != null) {
            return fail("1", error);
        }
        Payee p = payees.computeIfAbsent(a.uid, k -> new Payee());
        p.alipay = r.str("alipay").trim();
        p.alipayName = r.str("user_name").trim();
        return ok();
    }

    private Object bindBank(BackendServer.Req r) {
        Account a = me(r);
        if (r.str("bank_card", "").trim().isEmpty() || r.str("bank_user_name", "").trim().isEmpty()) {
            return fail("1", "请填写银行卡号和姓名");
        }
        String error = checkCode(a, r);
        if (error != null) {
            return fail("1", error);
        }
        Payee p = payees.computeIfAbsent(a.uid, k -> new Payee());
        p.bankCard = r.str("bank_card").trim();
        p.bankName = r.str("bank_name", "");
        p.bankUser = r.str("bank_user_name").trim();
        p.openingBank = r.str("opening_bank", "");
        return ok();
    }

    /** method 1: the Alipay account, else the bank card. */
    private Object unbind(BackendServer.Req r) {
        Payee p = payees.computeIfAbsent(me(r).uid, k -> new Payee());
        if (r.i("method", 0) == 1) {
            p.alipay = "";
        } else {
            p.bankCard = "";
        }
        return ok();
    }

    /** fee yuan to the bound account (method 1 Alipay, 0 bank card); an anchor's earnings only. */
    private Object withdraw(BackendServer.Req r) {
        Account a = me(r);
        int fee = r.i("fee", 0);
        Payee p = payees.computeIfAbsent(a.uid, k -> new Payee());
        String account = r.i("method", 0) == 1 ? p.alipay : p.bankCard;
        if (a.is_anchor != 1) {
            return fail("1", "认证主播才能提现");
        }
        if (account.isEmpty() || !account.equals(r.str("withdraw_account", ""))) {
            return fail("1", "请绑定打款账号！");
        }
        if (fee <= 0 || fee * 100 > a.ai) {
            return fail("1", "输入金额超出可提现金额");
        }
        a.ai -= fee * 100;
        Entry e = entry(a, "withdraw", "提现", fee * 100, 0);
        e.method = r.i("method", 0) == 1 ? "支付宝" : "银行卡";
        e.account = account;
        return ok();
    }

    // ---- invites ----

    /** Who signed up with the user's invite code: users (type 1) or anchors (type 2). */
    private List<Account> invited(Account a, int type) {
        List<Account> list = new ArrayList<>();
        for (Account each : state.accounts.values()) {
            if (each.invited.equalsIgnoreCase(a.invite_code) && (each.is_anchor == 1) == (type == 2)) {
                list.add(0, each);
            }
        }
        return list;
    }

    private Object shareCenter(BackendServer.Req r) {
        Account a = me(r);
        int type = r.i("type", 1);
        int diamonds = 0;
        for (Entry e : of(a, e -> e.kind.equals("share" + type))) {
            diamonds += e.fee;
        }
        return ok(map("shareIncomes", diamonds * 100 / dpy(), "shareNum", invited(a, type).size(),
                "shareExplain", state.seed.getAsJsonArray("share_explain")));
    }

    private Object shareInfo(BackendServer.Req r) {
        Account a = me(r);
        JsonObject o = state.seed.getAsJsonObject("share_info").deepCopy();
        o.addProperty("code", a.invite_code);
        o.addProperty("landpage", state.baseUrl + "/landpage?code=" + a.invite_code);
        o.addProperty("portrait", state.url(a.portrait));
        return ok(map("data", o));
    }

    private Object shareList(BackendServer.Req r) {
        Account a = me(r);
        int type = r.i("type", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account each : invited(a, type)) {
            int earned = 0;
            for (Entry e : of(a, e -> e.kind.equals("share" + type) && e.other == each.uid)) {
                earned += e.fee;
            }
            list.add(map("uid", each.uid, "nickname", each.nickname, "portrait", state.url(each.portrait),
                    "hide_online", each.hide_online, "balance", each.balance, "consume", earned * 100 / dpy()));
        }
        return ok(map("data", page(r, list)));
    }

    private Object inviteDetails(BackendServer.Req r) {
        int type = r.i("type", 1);
        return ok(map("data", page(r, lines(me(r), e -> e.kind.equals("share" + type)))));
    }

    // ---- tasks ----

    /** The seed's tasks with the user's progress: 0 to do, -1 done (reward to take), 1 taken. */
    private List<JsonObject> tasks(Account a) {
        List<JsonObject> list = new ArrayList<>();
        Set<String> taken = claimed.computeIfAbsent(a.uid, k -> new HashSet<>());
        for (JsonElement e : state.seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            boolean daily = t.get("task_type").getAsInt() != 0;
            String day = daily ? State.today() : "";
            int progress = Math.min(progress(a, t.get("type_id").getAsInt()), t.get("task_target").getAsInt());
            t.addProperty("task_icon", state.url(t.get("task_icon").getAsString()));
            t.addProperty("task_progress", progress);
            t.addProperty("date_time", day);
            t.addProperty("has_complete", taken.contains(t.get("type_id") + "@" + day) ? 1
                    : progress >= t.get("task_target").getAsInt() ? -1 : 0);
            list.add(t);
        }
        return list;
    }

    /** What the user did towards a task, by the app's task types. */
    private int progress(Account a, int type) {
        switch (type) {
            case 1:
                return state.signIns.getOrDefault(a.uid, Collections.emptySet()).contains(State.today()) ? 1 : 0;
            case 2:
                return Collections.frequency(shares.getOrDefault(a.uid, Collections.emptyList()), State.today());
            case 3:
                return invited(a, 1).size() + invited(a, 2).size();
            case 4:
                int paid = 0;
                for (Order o : orders.values()) {
                    paid += o.uid == a.uid && o.credited && o.kind.equals("diamond") ? 1 : 0;
                }
                return paid;
            case 6:
                return a.signature.trim().isEmpty() ? 0 : 1;
            default:
                return 0;
        }
    }

    private Object taskReward(BackendServer.Req r) {
        Account a = me(r);
        for (JsonObject t : tasks(a)) {
            if (t.get("type_id").getAsInt() == r.i("task_id", -1) && t.get("date_time").getAsString().equals(r.str("date_time", ""))) {
                if (t.get("has_complete").getAsInt() != -1) {
                    return fail("1", t.get("has_complete").getAsInt() == 1 ? "奖励已领取" : "任务未完成");
                }
                claimed.get(a.uid).add(t.get("type_id") + "@" + t.get("date_time").getAsString());
                earn(a, t.get("task_reward").getAsInt(), t.get("task_name").getAsString(), 0);
                entry(a, "task", t.get("task_name").getAsString(), t.get("task_reward").getAsInt(), 0);
                return ok();
            }
        }
        return fail("1", "任务已过期");
    }

    private Object taskRecords(BackendServer.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Entry e : of(me(r), e -> e.kind.equals("task"))) {
            list.add(map("sid", e.sid, "subject", e.title, "time", State.format("yyyy-MM-dd HH:mm:ss", e.time), "type", "任务奖励",
                    "sub_orderId", e.nonce, "pay_id", 0, "ptn_type", "", "goods_fee", String.valueOf(e.fee), "notify_status", "SUCCESS"));
        }
        return ok(map("data", page(r, list)));
    }

    // ---- pages ----

    /** The WeChat H5 pay page of an order: it waits for a payment that never comes here. */
    private Object payPage(BackendServer.Req r) {
        Order o = orders.get(query(r, "order"));
        // The prepayid in the link is the order number made here, not a prepay id issued by WeChat
        // Pay's unified-order API as a real H5 payment uses.
        String body = o == null ? "<p>订单不存在</p>"
                : "<h3>" + o.pay.get("title").getAsString() + "</h3><p>" + o.subject + "</p><p>￥" + o.fee + "</p><p>订单号 " + o.id + "</p>"
                + "<p><a href=\"weixin://wap/pay?prepayid=" + o.id + "\">打开微信支付</a></p><p>等待支付…</p>";
        return html(body);
    }

    /** Where the invite QR code leads: the code to enter when signing up. */
    private Object landPage(BackendServer.Req r) {
        return html("<h3>邀请你加入</h3><p>注册时填写邀请码 <b>" + query(r, "code") + "</b></p>");
    }

    private static String query(BackendServer.Req r, String key) {
        String q = r.ex.getRequestURI().getRawQuery();
        for (String kv : q == null ? new String[0] : q.split("&")) {
            if (kv.startsWith(key + "=")) {
                return java.net.URLDecoder.decode(kv.substring(key.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static BackendServer.Raw html(String body) {
        byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        return new BackendServer.Raw(200, "text/html;charset=UTF-8", page);
    }
}
