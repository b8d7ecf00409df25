// Part of the backend stand-in (see BackendServer): file uploads, in the place of Qiniu's cloud
// storage. qntoken.do hands out a file name and a token "stub:<sig>:<base64url(policy)>" whose policy
// names this server as the upload host ("uphost"); the Qiniu SDK stand-in POSTs the file to
// /qiniu/upload; the file is kept in memory and served at /qiniu/file/<key>. When a file arrives, what
// it was for (its type at qntoken time) takes effect, as the storage's callback to the backend would.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static server.BackendServer.map;
import static server.BackendServer.ok;

class FileApi {

    static final String FILES = "qiniu/file/";
    private static final String BUCKET = "live";
    /** upload type of a portrait (BindUserInfoActivity, HeadImageDialog) */
    static final int TYPE_PORTRAIT = 1;

    /** A file name handed out by qntoken.do and not yet uploaded. */
    static final class Pending {
        int uid;
        int type;
        JsonObject params;
        String key;
    }

    private final State state;
    private final byte[] secret = State.randomHex(16).getBytes(StandardCharsets.US_ASCII);
    final Map<String, Pending> pending = new HashMap<>();

    FileApi(State state) {
        this.state = state;
    }

    void register(BackendServer s) {
        s.on("qntoken.do", this::qnToken);
        s.on("qiniu/upload", this::upload);
        s.on(FILES, this::file);
    }

    private Object qnToken(BackendServer.Req r) throws Exception {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        String ext = r.str("ext", "png").replaceAll("[^A-Za-z0-9]", "");
        String key = "u" + a.uid + "/" + r.i("type", 0) + "/" + State.randomHex(8) + "." + ext;
        Pending p = new Pending();
        p.uid = a.uid;
        p.type = r.i("type", 0);
        p.params = r.body;
        pending.put(key, p);
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET + ":" + key);
        policy.addProperty("deadline", State.now() + 3600);
        policy.addProperty("uphost", state.baseUrl);
        String encoded = Base64.getUrlEncoder().withoutPadding().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        // Qiniu's upload token is "<access key>:<sign>:<encoded policy>". This stub puts the fixed
        // word "stub" where the access key goes, and signs with a random secret made per FileApi,
        // so its tokens fail after a restart.
        return ok(map("fname", key, "token", "stub:" + sign(encoded) + ":" + encoded));
    }

    private String sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret, "HmacSHA1"));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.US_ASCII)));
    }

    /** multipart/form-data with token, key and file: 200 {"key","hash"} or an {"error"}. */
    private Object upload(BackendServer.Req r) throws Exception {
        Map<String, byte[]> form = multipart(r.raw, r.header("Content-Type"));
        String token = text(form.get("token"));
        String key = text(form.get("key"));
        byte[] file = form.get("file");
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals("stub") || !sign(parts[2]).equals(parts[1])) {
            return error(401, "bad token");
        }
        JsonObject policy = com.google.gson.JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < State.now()) {
            return error(401, "expired token");
        }
        if (!policy.get("scope").getAsString().equals(BUCKET + ":" + key) || file == null) {
            return error(400, "key or file missing");
        }
        Pending p = pending.remove(key);
        if (p == null) {
            return error(400, "unknown key");
        }
        state.files.put(key, file);
        p.key = key;
        state.uploads.add(p);
        Account a = state.accounts.get(p.uid);
        if (p.type == TYPE_PORTRAIT && a != null) {
            a.portrait = key;
        }
        if (state.onUpload.containsKey(p.type)) {
            state.onUpload.get(p.type).arrived(p.uid, key, p.params);
        }
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(file)) {
            hash.append(String.format("%02x", b));
        }
        // Qiniu's "hash" is its etag, a URL-safe Base64 of a prefixed SHA-1 (over 4 MB blocks for
        // large files). This stub returns the plain hex SHA-1 of the whole file instead.
        return map("key", key, "hash", hash.toString());
    }

    private static BackendServer.Raw error(int status, String message) {
        return new BackendServer.Raw(status, map("error", message));
    }

    private Object file(BackendServer.Req r) {
        String key = r.path.substring(FILES.length());
        byte[] bytes = state.files.get(key);
        if (bytes == null) {
            return error(404, "no such file");
        }
        String type = key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") ? "image/jpeg"
                : key.endsWith(".mp4") ? "video/mp4" : key.endsWith(".aac") ? "audio/aac" : "application/octet-stream";
        return new BackendServer.Raw(200, type, bytes);
    }

    private static String text(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] delimiter = ("--" + contentType.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersAt = start + delimiter.length + 2;                   // after "\r\n"
            int next = indexOf(body, delimiter, headersAt);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersAt);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, headersAt, headersEnd - headersAt, StandardCharsets.UTF_8);
                int name = headers.indexOf("name=\"");
                if (name >= 0) {
                    String field = headers.substring(name + 6, headers.indexOf('"', name + 6));
                    int from = headersEnd + 4;
                    byte[] content = new byte[Math.max(0, next - 2 - from)];   // less the "\r\n" before the delimiter
                    System.arraycopy(body, from, content, 0, content.length);
                    parts.put(field, content);
                }
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
