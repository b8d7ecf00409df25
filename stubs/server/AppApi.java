// Part of the backend stand-in (see BackendServer): the app itself. Splash pictures and the domain
// (initpic), the beauty licence check (xxkj: a licence server stand-in, it always refuses), the
// version check, the reports the app sends (log, failed calls, IM logs) and the daily sign-in.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

class AppApi {

    private final State state;

    AppApi(State state) {
        this.state = state;
    }

    void register(BackendServer s) {
        s.on("initpic.do", this::initPic);
        s.on("xxkj.do", r -> fail("1", "美颜授权校验失败"));
        s.on("checkversion.do", this::checkVersion);
        s.on("log.do", r -> report(r, "log", r.str("log_info", "")));
        s.on("uploadcallfail.do", r -> report(r, "call failed", r.str("reason", "") + " with " + r.str("other_yx_accid", "")));
        s.on("uploadyxlog.do", r -> report(r, "IM log", r.raw.length + " bytes"));
        s.on("signlist.do", this::signList);
        s.on("signin.do", this::signIn);
    }

    /**
     * The splash pictures, and domain_name: the app takes it as its base URL (unless the URL was
     * set by hand), so it is this server's own address.
     */
    private Object initPic(BackendServer.Req r) {
        List<Map<String, Object>> ads = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonArray("ads")) {
            ads.add(map("pic", state.url(e.getAsJsonObject().get("pic").getAsString())));
        }
        return ok(map("domain_name", state.baseUrl, "data", ads));
    }

    /** The newest version; an app at that version or later gets if_force 0 (nothing to do). */
    private Object checkVersion(BackendServer.Req r) {
        JsonObject latest = state.seed.getAsJsonObject("version").deepCopy();
        if (compareVersions(r.str("appVersion", ""), latest.get("version").getAsString()) >= 0) {
            latest.addProperty("if_force", 0);
        }
        return ok(map("data", latest));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object report(BackendServer.Req r, String kind, String text) {
        state.logs.add(State.format("yyyy-MM-dd HH:mm:ss", State.now()) + " uid " + r.str("uid", "?") + " " + kind + ": " + text);
        return ok();
    }

    /** This week, Monday to Sunday, by day of the month; show 1 lets the app open the dialog by itself. */
    private Object signList(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        Set<String> signed = state.signIns.computeIfAbsent(a.uid, k -> new TreeSet<>());
        Calendar day = Calendar.getInstance();
        int today = day.get(Calendar.DAY_OF_MONTH);
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        List<Map<String, Object>> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String date = State.format("yyyy-MM-dd", day.getTimeInMillis() / 1000);
            week.add(map("date", String.valueOf(day.get(Calendar.DAY_OF_MONTH)), "has_sign", signed.contains(date) ? 1 : 0));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return ok(map("show", 1, "tody", today, "data", week));
    }

    /**
     * Once a day. The reward is diamonds to the earnings (the app shows it as diamonds and lists
     * it among the diamond income as 签到): the app's own reward, not a payment.
     */
    private Object signIn(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        if (!state.signIns.computeIfAbsent(a.uid, k -> new TreeSet<>()).add(State.today())) {
            return fail("1", "今天已经签到过了");
        }
        int income = state.seed.get("sign_in_diamonds").getAsInt();
        state.wallet.earn(a, income, "签到", 0);
        return ok(map("income", income));
    }
}
