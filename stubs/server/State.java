// Part of the backend stand-in (see BackendServer): everything the server knows, in memory, seeded
// from seed.json; what the app sends changes it. The areas share it; one server thread uses it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class State {

    static final SecureRandom RANDOM = new SecureRandom();
    static final long DAY = 86400;
    static final String DEFAULT_HEAD = "seed/head.png";

    final JsonObject seed;
    String baseUrl = "";
    /** an interaction notice (a follow, a like) to an account; MsgApi sends it over IM */
    java.util.function.BiConsumer<Account, String> notice = (to, text) -> { };

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    int nextUid;
    final Map<String, Sms> sms = new HashMap<>();
    /** uploaded and seeded files by key, served at /qiniu/file/<key> */
    final Map<String, byte[]> files = new HashMap<>();
    /** uid -> the uids they follow */
    final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** what users spent on anchors (gifts, calls): the rankings add these up */
    final List<Record> records = new ArrayList<>();
    final List<Room> rooms = new ArrayList<>();
    final List<Life> lifes = new ArrayList<>();
    final List<Video> videos = new ArrayList<>();
    /** uid -> days signed in, "yyyy-MM-dd" */
    final Map<Integer, Set<String>> signIns = new HashMap<>();
    /** uid -> (task typeId -> the day it was completed) */
    final Map<Integer, Map<Integer, String>> onlineTasks = new HashMap<>();
    /** open chat requests (asking-chat): asker uid -> fee */
    final Map<Integer, Integer> asks = new HashMap<>();
    /** chats an anchor took up: nonce -> {user, anchor} */
    final Map<String, int[]> chats = new HashMap<>();
    /** what the app reported: logs, failed calls, IM logs */
    final List<String> logs = new ArrayList<>();
    /** orders, cards, earnings and invites (WalletApi) */
    WalletApi wallet;
    /** anchor applications by uid */
    final Map<Integer, Application> applications = new HashMap<>();
    /** files that arrived through the upload, in order */
    final List<FileApi.Pending> uploads = new ArrayList<>();
    /** feedback the users sent */
    final List<String> feedbacks = new ArrayList<>();
    /** uid -> the uids they put on their black list */
    final Map<Integer, Set<Integer>> blacks = new HashMap<>();
    /** uid -> (other uid -> the remark set for them) */
    final Map<Integer, Map<Integer, String>> remarks = new HashMap<>();
    /** album photos */
    final List<Photo> photos = new ArrayList<>();
    /** gifts received: the profile page lists them by gift */
    final List<GiftLog> giftLog = new ArrayList<>();
    /** uid -> the badges (bid) they claimed */
    final Map<Integer, Set<Integer>> badges = new HashMap<>();
    /** reports of users: {from, to, reason} */
    final List<String[]> reports = new ArrayList<>();
    /** what an upload of a qntoken type does once its file has arrived, by type */
    final Map<Integer, Upload> onUpload = new HashMap<>();
    /** ratings after calls: {rater uid, rated uid, tag id} */
    final List<int[]> opinions = new ArrayList<>();

    State(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            files.put(e.getKey(), png(48, 48, Integer.parseInt(e.getValue().getAsString().substring(1), 16)));
        }
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = BackendServer.GSON.fromJson(o, Account.class);
            a.mobile = str(o, "mobile");
            a.pwdHash = a.mobile == null ? null : hash(str(o, "pwd"));
            a.is_bind_mobile = a.mobile == null ? "0" : "1";
            a.experience = o.has("experience") ? o.get("experience").getAsInt() : 0;
            a.video = o.has("video") ? str(o, "video") : "";
            if (o.has("series")) {
                for (JsonElement s : o.getAsJsonArray("series")) {
                    a.series.add(s.getAsInt());
                }
            }
            if (o.has("banned_days")) {
                a.bannedUntil = now + o.get("banned_days").getAsLong() * DAY;
            }
            setupNew(a);
            accounts.put(a.uid, a);
        }
        nextUid = accounts.keySet().stream().max(Integer::compare).orElse(100000) + 1;
        long today = startOfDay(0);
        for (JsonElement e : seed.getAsJsonArray("records")) {
            JsonObject o = e.getAsJsonObject();
            records.add(new Record(o.get("from").getAsInt(), o.get("to").getAsInt(), o.get("amount").getAsInt(),
                    today - o.get("days_ago").getAsLong() * DAY + 1));
        }
        for (JsonElement e : seed.has("relations") ? seed.getAsJsonArray("relations") : new JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            (o.get("type").getAsInt() == 2 ? blocked(o.get("from").getAsInt()) : following(o.get("from").getAsInt())).add(o.get("to").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("rooms")) {
            JsonObject o = e.getAsJsonObject();
            Room r = new Room();
            r.uid = o.get("uid").getAsInt();
            r.name = str(o, "name");
            r.class_id = o.get("class_id").getAsInt();
            r.cover = str(o, "cover");
            r.online = o.get("online").getAsInt();
            rooms.add(r);
        }
        for (JsonElement e : seed.getAsJsonArray("lifes")) {
            JsonObject o = e.getAsJsonObject();
            Life l = new Life();
            l.f_id = lifes.size() + 1;
            l.uid = o.get("uid").getAsInt();
            l.text = str(o, "text");
            for (JsonElement p : o.getAsJsonArray("pics")) {
                l.pics.add(p.getAsString());
            }
            l.media_type = 1;
            l.time = now - o.get("hours_ago").getAsLong() * 3600;
            lifes.add(l);
        }
        for (JsonElement e : seed.getAsJsonArray("photos")) {
            Photo p = BackendServer.GSON.fromJson(e, Photo.class);
            p.photo_id = photos.size() + 1;
            photos.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            Video v = BackendServer.GSON.fromJson(e, Video.class);
            v.vid = videos.size() + 1;
            v.time = now - e.getAsJsonObject().get("hours_ago").getAsLong() * 3600;
            videos.add(v);
        }
        for (JsonElement e : seed.getAsJsonArray("gift_log")) {
            GiftLog g = BackendServer.GSON.fromJson(e, GiftLog.class);
            g.time = now - DAY;
            giftLog.add(g);
        }
    }

    /** Fields every account gets once: IM account, invite code, default portrait. */
    void setupNew(Account a) {
        if (a.yx_accid.isEmpty()) {
            a.yx_accid = "u" + a.uid;
            a.yx_token = randomHex(16);
        }
        if (a.invite_code.isEmpty()) {
            a.invite_code = newInviteCode();
        }
        if (a.portrait.isEmpty()) {
            a.portrait = DEFAULT_HEAD;
        }
        a.created = now();
    }

    Account newAccount() {
        Account a = new Account();
        a.uid = nextUid++;
        setupNew(a);
        accounts.put(a.uid, a);
        return a;
    }

    Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (mobile != null && mobile.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    Account byInviteCode(String code) {
        for (Account a : accounts.values()) {
            if (a.invite_code.equalsIgnoreCase(code)) {
                return a;
            }
        }
        return null;
    }

    /** The account whose uid and token the request carries, or null. */
    Account auth(BackendServer.Req req) {
        Account a = accounts.get(req.i("uid", -1));
        String token = req.str("token");
        return a != null && !a.token.isEmpty() && a.token.equals(token) ? a : null;
    }

    static Map<String, Object> loggedOut() {
        return BackendServer.fail("1001", "登录已失效，请重新登录");
    }

    // ---- what the app shows of an account ----

    /** The account as UserInfoBean's UserBean, with the counted and derived fields brought up to date. */
    JsonObject user(Account a) {
        derive(a);
        JsonObject o = BackendServer.GSON.toJsonTree(a).getAsJsonObject();
        o.addProperty("portrait", url(a.portrait));
        return o;
    }

    void derive(Account a) {
        a.age = age(a.birthday);
        a.constellation = constellation(a.birthday);
        JsonArray levels = seed.getAsJsonArray("levels");
        int index = 0;
        for (int i = 0; i < levels.size(); i++) {
            if (a.experience >= levels.get(i).getAsJsonObject().get("exp").getAsInt()) {
                index = i;
            }
        }
        JsonObject level = levels.get(index).getAsJsonObject();
        JsonObject next = levels.get(Math.min(index + 1, levels.size() - 1)).getAsJsonObject();
        a.level = level.get("level").getAsInt();
        a.level_name = level.get("name").getAsString();
        a.next_level = next.get("level").getAsInt();
        a.next_level_name = next.get("name").getAsString();
        Set<Integer> mine = following(a.uid);
        a.gzt_num = mine.size();
        a.gzw_num = 0;
        a.friend_num = 0;
        for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet()) {
            if (e.getValue().contains(a.uid)) {
                a.gzw_num++;
                if (mine.contains(e.getKey())) {
                    a.friend_num++;
                }
            }
        }
    }

    /** Experience still needed for the next level; 0 at the top level. */
    int distanceToNextLevel(Account a) {
        JsonArray levels = seed.getAsJsonArray("levels");
        for (JsonElement e : levels) {
            int exp = e.getAsJsonObject().get("exp").getAsInt();
            if (exp > a.experience) {
                return exp - a.experience;
            }
        }
        return 0;
    }

    Set<Integer> following(int uid) {
        return follows.computeIfAbsent(uid, k -> new HashSet<>());
    }

    Set<Integer> blocked(int uid) {
        return blacks.computeIfAbsent(uid, k -> new HashSet<>());
    }

    /** The login answer's content (UserInfoBean.ContentBean) around the user. */
    Map<String, Object> loginContent(Account a) {
        Map<String, Object> c = BackendServer.map(
                "user", user(a),
                "domain_name", baseUrl,
                "chat_room_id", seed.get("chat_room_id").getAsString(),
                "anchor_tip", seed.get("anchor_tip").getAsString(),
                "user_tip", seed.get("user_tip").getAsString(),
                "gift_groups", "",
                "gift_url", "",
                "landpage", "",
                "share_pic", "",
                "needCode", 0,
                "new_user", 0,
                "prohibit", 0,
                "reward_diamonds", 0,
                "msg", "",
                "valid_time", "");
        return c;
    }

    // ---- SMS codes: made here, printed as a phone would show them ----

    static final class Sms {
        String nonce;
        String code;
        long expires;
    }

    Sms sendSms(String mobile) {
        Sms s = new Sms();
        s.nonce = randomHex(8);
        s.code = String.format("%06d", RANDOM.nextInt(1000000));
        s.expires = now() + 300;
        sms.put(mobile, s);
        System.out.println("SMS to " + mobile + ": 验证码 " + s.code + "，5分钟内有效");
        return s;
    }

    /** null when the code is right (it is used up then), else the message to show. */
    String checkSms(String mobile, String nonce, String code) {
        Sms s = mobile == null ? null : sms.get(mobile);
        if (s == null || code == null || !s.code.equals(code.trim()) || (nonce != null && !nonce.isEmpty() && !s.nonce.equals(nonce))) {
            return "验证码错误";
        }
        if (now() > s.expires) {
            sms.remove(mobile);
            return "验证码已过期，请重新获取";
        }
        sms.remove(mobile);
        return null;
    }

    // ---- small helpers ----

    /** A file key (or a full URL) as the URL the app loads. */
    String url(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) {
            return key == null ? "" : key;
        }
        return baseUrl + "/" + FileApi.FILES + key;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Unix seconds at 00:00 of the day daysAgo days before today (local time). */
    static long startOfDay(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    static String today() {
        return format("yyyy-MM-dd", now());
    }

    static <T> List<T> page(List<T> all, int pageId, int pageSize) {
        int from = Math.max(0, pageId) * Math.max(1, pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static String newToken() {
        return randomHex(16);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private String newInviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                s.append(chars.charAt(RANDOM.nextInt(chars.length())));
            }
            if (byInviteCode(s.toString()) == null) {
                return s.toString();
            }
        }
    }

    static String hash(String pwd) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            StringBuilder s = new StringBuilder();
            for (byte x : md.digest(("live-stand-in:" + pwd).getBytes(StandardCharsets.UTF_8))) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whole years since a "yyyy-MM-dd" birthday, "" without one. */
    static String age(String birthday) {
        int[] ymd = ymd(birthday);
        if (ymd == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - ymd[0];
        if (now.get(Calendar.MONTH) + 1 < ymd[1] || (now.get(Calendar.MONTH) + 1 == ymd[1] && now.get(Calendar.DAY_OF_MONTH) < ymd[2])) {
            age--;
        }
        return String.valueOf(Math.max(age, 0));
    }

    static String constellation(String birthday) {
        int[] ymd = ymd(birthday);
        if (ymd == null) {
            return "";
        }
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] firstDay = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return names[ymd[2] < firstDay[ymd[1] - 1] ? ymd[1] - 1 : ymd[1]];
    }

    private static int[] ymd(String date) {
        try {
            String[] p = date.split("-");
            int[] r = {Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].trim().replaceAll("\\D.*", ""))};
            return r[1] >= 1 && r[1] <= 12 ? r : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A plain placeholder picture: one solid colour, as a PNG. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    z.write(0);
                    for (int x = 0; x < width; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
            putInt(header, 0, width);
            putInt(header, 4, height);
            chunk(out, "IHDR", header);
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 24);
        b[at + 1] = (byte) (v >> 16);
        b[at + 2] = (byte) (v >> 8);
        b[at + 3] = (byte) v;
    }

    // ---- records of the other areas ----

    static final class Record {
        final int from;
        final int to;
        final int amount;
        final long time;

        Record(int from, int to, int amount, long time) {
            this.from = from;
            this.to = to;
            this.amount = amount;
            this.time = time;
        }
    }

    /** A live room an anchor has open. */
    static final class Room {
        int uid;
        String name;
        int class_id;
        String cover;
        int online;
        int status = 1;
    }

    /** A life post (square). */
    static final class Life {
        int f_id;
        int uid;
        String text;
        int media_type;
        List<String> pics = new ArrayList<>();
        List<String[]> m3u8s = new ArrayList<>();
        long time;
        int in_check;
        Set<Integer> praises = new HashSet<>();
        int comment_num;
    }

    /** A short video (square). */
    static final class Video {
        int vid;
        int uid;
        String pic_url;
        String video_url;
        int fee;
        int is_lock;
        int in_check;
        long time;
        Set<Integer> praises = new HashSet<>();
        Set<Integer> unlocked = new HashSet<>();
        int comment_num;
    }

    /** What an anchor application has received so far. */
    static final class Application {
        byte[] identity;
        String video;
        String sayCode;
        String wx;
    }

    /** A photo of a user's album; a locked one shows after its fee is paid (or to VIPs). */
    static final class Photo {
        int photo_id;
        int uid;
        String photo_path;
        int fee;
        int is_lock;
        int in_check;
        Set<Integer> unlocked = new HashSet<>();
    }

    /** A gift one user gave another. */
    static final class GiftLog {
        int from;
        int to;
        String name;
        String pic;
        int fee;
        int num;
        long time;
    }

    /** The effect of an arrived upload: the uploader, the file's key and the qntoken request's fields. */
    interface Upload {
        void arrived(int uid, String key, JsonObject params);
    }
}
