// Part of the backend stand-in (see BackendServer): the Me tab's screens. The editable profile and
// portrait, the relation lists (follows, fans, friends, black list) and following or blocking, the
// anchor application (materials, ID photos, intro video, review state), the anchor's prices, tags,
// privacy switches and voice intro, hiding the location, the bound phone and feedback.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

class MeApi {

    /** upload type of a voice intro (QnUploadHelper.doRecordFilePost) */
    static final int TYPE_RECORD = 300;

    private final State state;

    MeApi(State state) {
        this.state = state;
    }

    void register(BackendServer s) {
        s.on("detailsex.do", this::detailsEx);
        s.on("checkportrait.do", this::checkPortrait);
        s.on("applyanchor.do", this::applyAnchor);
        s.on("applyIdentify.do", this::applyIdentify);
        s.on("upapplyfile.do", this::applyFile);
        s.on("prompt.do", this::prompt);
        s.on("anchorclist.do", this::anchorClasses);
        s.on("setanchorclass.do", this::setAnchorClass);
        s.on("perfeelist.do", r -> state.auth(r) == null ? State.loggedOut() : ok(state.seed.getAsJsonObject("prices")));
        s.on("setperfee.do", this::setPerFee);
        s.on("setsecret.do", this::setSecret);
        s.on("getbriefstatus.do", this::briefStatus);
        s.on("hidesite.do", this::hideSite);
        s.on("getmobile.do", this::mobile);
        s.on("feedback.do", this::feedback);
    }

    /** The profile as the edit screen shows it: the user named by other_uid. */
    private Object detailsEx(BackendServer.Req r) {
        if (state.auth(r) == null) {
            return State.loggedOut();
        }
        Account a = state.accounts.get(r.i("other_uid", -1));
        if (a == null) {
            return fail("1", "用户不存在");
        }
        state.derive(a);
        return ok(map("user", map("nickname", a.nickname, "portrait", state.url(a.portrait), "gender", a.gender,
                "age", a.age, "birthday", a.birthday, "height", a.height, "weight", a.weight, "city", a.city,
                "city_code", a.city_code, "signature", a.signature)));
    }

    /** Portraits take effect when uploaded, so none waits for a check. */
    private Object checkPortrait(BackendServer.Req r) {
        Account a = state.auth(r);
        return a == null ? State.loggedOut() : ok(map("incheck", 0, "portrait", state.url(a.portrait)));
    }

    // ---- anchor application ----

    /** The form: every field, after the ID photos and the intro video arrived. Review follows (is_anchor 2). */
    private Object applyAnchor(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        if (a.is_anchor == 1) {
            return fail("1", "您已是认证主播");
        }
        State.Application app = state.applications.computeIfAbsent(a.uid, k -> new State.Application());
        for (String field : Arrays.asList("nickname", "wx_contact", "birthday", "city")) {
            if (r.str(field, "").trim().isEmpty()) {
                return fail("1", "请完善认证资料");
            }
        }
        if (State.age(r.str("birthday")).isEmpty()) {
            return fail("1", "生日格式有误");
        }
        if (app.identity == null) {
            return fail("1", "请完成身份认证");
        }
        if (app.video == null) {
            return fail("1", "请完成视频认证");
        }
        app.wx = r.str("wx_contact").trim();
        a.nickname = r.str("nickname").trim();
        a.gender = r.i("gender", 0) == 0 ? 0 : 1;
        a.birthday = r.str("birthday").trim();
        a.city = r.str("city").trim();
        a.city_code = r.str("city_code", "");
        a.is_anchor = 2;
        return ok();
    }

    /** Three ID photos in one body; uid and token come as headers. */
    private Object applyIdentify(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        if (r.raw.length == 0) {
            return fail("1", "请上传身份证照片");
        }
        state.applications.computeIfAbsent(a.uid, k -> new State.Application()).identity = r.raw;
        return ok();
    }

    /** The intro video, read with the say_code shown on screen. */
    private Object applyFile(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        if (r.raw.length == 0 || r.str("say_code", "").isEmpty()) {
            return fail("1", "视频上传失败，请重新录制");
        }
        String key = "u" + a.uid + "/apply/" + State.randomHex(8) + "." + r.str("ext", "mp4").replaceAll("[^A-Za-z0-9]", "");
        state.files.put(key, r.raw);
        State.Application app = state.applications.computeIfAbsent(a.uid, k -> new State.Application());
        app.video = key;
        app.sayCode = r.str("say_code");
        return ok();
    }

    /** The review text for the state the account is in, and the contact for questions. */
    private Object prompt(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        JsonObject texts = state.seed.getAsJsonObject("review");
        String key = a.is_anchor == 1 ? "passed" : a.is_anchor == 2 ? "waiting" : "none";
        return ok(map("data", texts.get(key).getAsString(), "apply_wx", texts.get("contact").getAsString()));
    }

    // ---- anchor settings ----

    private Object anchorClasses(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        Set<String> mine = new LinkedHashSet<>(Arrays.asList(a.anchor_class.split(",")));
        JsonArray classes = new JsonArray();
        for (JsonElement e : state.seed.getAsJsonArray("anchor_classes")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("select", mine.contains(c.get("class_id").getAsString()) ? 1 : 0);
            classes.add(c);
        }
        return ok(map("anchor_class", classes, "max_upload", state.seed.get("anchor_class_max").getAsInt(),
                "tips", "最多可选" + state.seed.get("anchor_class_max").getAsInt() + "个标签，展示在您的资料中"));
    }

    /** The body holds every class id with 0 or 1. */
    private Object setAnchorClass(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        if (a.is_anchor != 1) {
            return fail("1", "认证主播才能设置标签");
        }
        List<String> chosen = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonArray("anchor_classes")) {
            String id = e.getAsJsonObject().get("class_id").getAsString();
            if (r.i(id, 0) == 1) {
                chosen.add(id);
                tags.add(e.getAsJsonObject().get("class_name").getAsString());
            }
        }
        if (chosen.isEmpty()) {
            return fail("1", "请选择要设置的分类！");
        }
        if (chosen.size() > state.seed.get("anchor_class_max").getAsInt()) {
            return fail("1", "最多可选" + state.seed.get("anchor_class_max").getAsInt() + "个标签");
        }
        a.anchor_class = String.join(",", chosen);
        a.tags = String.join(",", tags);
        return ok();
    }

    /** type 1 video, 2 message, 3 audio; within min..max, and above the vip mark only for VIP. */
    private Object setPerFee(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        if (a.is_anchor != 1) {
            return fail("1", "认证主播才能设置价格");
        }
        String type = r.str("type", "");
        String name = "1".equals(type) ? "videoPrice" : "2".equals(type) ? "messagePrice" : "3".equals(type) ? "audioPrice" : null;
        if (name == null) {
            return fail("1", "价格类型有误");
        }
        JsonObject limits = state.seed.getAsJsonObject("prices").getAsJsonObject(name);
        int fee = r.i("perfee", -1);
        if (fee < limits.get("min").getAsInt() || fee > limits.get("max").getAsInt()) {
            return fail("1", "价格需在" + limits.get("min").getAsInt() + "到" + limits.get("max").getAsInt() + "之间");
        }
        if (fee > limits.get("vip").getAsInt() && !"1".equals(a.vip)) {
            return fail("1", "设置更高价格为VIP专属");
        }
        if (name.equals("videoPrice")) {
            a.video_per_pay = fee;
        } else if (name.equals("messagePrice")) {
            a.sms_per_pay = fee;
        } else {
            a.audio_per_pay = fee;
        }
        return ok();
    }

    /** A VIP privilege: "online" (hide from lists) or "gift" (hide the gift cabinet), 0 or 1. */
    private Object setSecret(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        if (!"1".equals(a.vip)) {
            return fail("1", "此功能为VIP专属");
        }
        if (r.has("online")) {
            a.hide_online = r.i("online", 0) == 1 ? 1 : 0;
        } else if (r.has("gift")) {
            a.hide_gift = r.i("gift", 0) == 1 ? 1 : 0;
        } else {
            return fail("1", "操作有误");
        }
        return ok();
    }

    /** The voice intro of other_uid: the last upload waits for review (verify), none has passed yet. */
    private Object briefStatus(BackendServer.Req r) {
        if (state.auth(r) == null) {
            return State.loggedOut();
        }
        int uid = r.i("other_uid", -1);
        String verify = "";
        int length = 0;
        for (FileApi.Pending p : state.uploads) {
            if (p.uid == uid && p.type == TYPE_RECORD) {
                verify = state.url(p.key);
                length = p.params.has("time_length") ? p.params.get("time_length").getAsInt() : 0;
            }
        }
        return ok(map("brief", map("desc", state.seed.get("record_desc").getAsString(), "pass_url", "", "pass_time_length", 0,
                "verify_url", verify, "verify_time_length", length)));
    }

    /** hide 1 hides the location from others, 0 shows it again. */
    private Object hideSite(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        a.hide_site = r.i("hide", 0) == 1 ? 1 : 0;
        return ok(map("hide_site", a.hide_site));
    }

    private Object mobile(BackendServer.Req r) {
        Account a = state.auth(r);
        return a == null ? State.loggedOut() : ok(map("mobile", a.mobile == null ? "" : a.mobile));
    }

    /** The text (URL-encoded, in a header), the contact, and photos as the body; kept for the staff. */
    private Object feedback(BackendServer.Req r) throws Exception {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        String text = URLDecoder.decode(r.str("feedback", ""), StandardCharsets.UTF_8.name()).trim();
        if (text.isEmpty()) {
            return fail("1", "请输入反馈内容");
        }
        String line = "Feedback from uid " + a.uid + " (" + r.str("contact", "") + ", " + r.raw.length + " bytes of photos): " + text;
        state.feedbacks.add(line);
        System.out.println(line);
        return ok();
    }
}
