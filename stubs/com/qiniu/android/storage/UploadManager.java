// Stand-in written for this project: Qiniu's cloud storage can't be had here, and the served SDK
// finds its hosts through AutoZone, which no setting points at this machine. This small uploader
// does what QnUploadHelper needs: it reads the upload host ("uphost") from the policy inside the
// token that the backend's qntoken.do gave (token = "stub:<sig>:<base64url(JSON policy)>"), POSTs
// the file as multipart/form-data (token, key, file) to <uphost>/qiniu/upload, and tells the
// completion handler on the main thread, with the answer {"key","hash"} or null on failure.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Each put sends one multipart POST on a shared OkHttp client, and every outcome reaches the
 * handler through the main-thread Handler. The file part hashes the bytes as it sends them, so the
 * SHA-1 hex it keeps is ready for the checkCrc comparison once the answer arrives.
 */
public final class UploadManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The zone in the configuration is not asked: the upload host comes with the token. */
    public UploadManager(Configuration config) {
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        upload(new FileBody(file, null), file.getName(), key, token, handler, options);
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        upload(new FileBody(null, data), key, key, token, handler, options);
    }

    private void upload(FileBody body, String fileName, String key, String token,
                        UpCompletionHandler handler, UploadOptions options) {
        String upHost;
        try {
            String[] parts = token.split(":");
            JSONObject policy = new JSONObject(new String(
                    Base64.decode(parts[2], Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8"));
            upHost = policy.getString("uphost");
        } catch (Exception e) {
            finish(handler, key, new ResponseInfo(-4, "invalid token: " + e), null);
            return;
        }
        body.key = key;
        body.options = options;
        if (options != null && options.mimeType != null) {
            body.type = MediaType.parse(options.mimeType);
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key);
        if (options != null && options.params != null) {
            for (Map.Entry<String, String> e : options.params.entrySet()) {
                form.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        form.addFormDataPart("file", fileName, body);
        Request request = new Request.Builder().url(upHost + "/qiniu/upload").post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(handler, key, body.cancelled ? new ResponseInfo(-2, "cancelled")
                        : new ResponseInfo(-1, e.toString()), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                int code = response.code();
                response.close();
                JSONObject answer;
                try {
                    answer = new JSONObject(text);
                } catch (JSONException e) {
                    finish(handler, key, new ResponseInfo(code, "bad answer: " + text), null);
                    return;
                }
                if (code != 200) {
                    finish(handler, key, new ResponseInfo(code, answer.optString("error", text)), null);
                } else if (options != null && options.checkCrc && !body.sha1.equals(answer.optString("hash"))) {
                    finish(handler, key, new ResponseInfo(code, "hash mismatch"), null);
                } else {
                    finish(handler, key, new ResponseInfo(code, null), answer);
                }
            }
        });
    }

    private static void finish(UpCompletionHandler handler, String key, ResponseInfo info, JSONObject answer) {
        MAIN.post(() -> handler.complete(key, info, answer));
    }

    /** The file part: streams the file or bytes, hashes them, reports progress, honours cancel. */
    private static final class FileBody extends RequestBody {
        private final File file;
        private final byte[] data;
        String key;
        UploadOptions options;
        MediaType type = MediaType.parse("application/octet-stream");
        volatile boolean cancelled;
        volatile String sha1 = "";

        FileBody(File file, byte[] data) {
            this.file = file;
            this.data = data;
        }

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return file != null ? file.length() : data.length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("SHA-1");
            } catch (NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            long total = contentLength();
            long sent = 0;
            int lastPercent = -1;
            Buffer chunk = new Buffer();
            try (Source source = file != null ? Okio.source(file) : new Buffer().write(data)) {
                long n;
                while ((n = source.read(chunk, 8192)) != -1) {
                    if (options != null && options.cancellationSignal != null
                            && options.cancellationSignal.isCancelled()) {
                        cancelled = true;
                        throw new IOException("cancelled");
                    }
                    byte[] bytes = chunk.readByteArray();
                    digest.update(bytes);
                    sink.write(bytes);
                    sent += n;
                    int percent = total == 0 ? 100 : (int) (sent * 100 / total);
                    if (percent != lastPercent && options != null && options.progressHandler != null) {
                        lastPercent = percent;
                        double fraction = total == 0 ? 1 : (double) sent / total;
                        MAIN.post(() -> options.progressHandler.progress(key, fraction));
                    }
                }
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            sha1 = hex.toString();
        }
    }
}
