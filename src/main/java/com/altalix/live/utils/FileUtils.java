package com.altalix.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App files: the save directories beside the external cache and the local gift animations.
 */
public class FileUtils {

    private static OkHttpClient client;

    /**
     * The directory for one kind of saved file: the external cache path plus suffix (e.g.
     * ".../cache_video" for "_video"), a sibling of the cache dir as UserManager.getSvgaPath is. It
     * is created if missing.
     */
    public static File getSaveFile(Context context, String suffix) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base.getAbsolutePath() + suffix);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Whether a file exists at path.
     */
    public static boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * The files directly in dir, or null when dir is not a readable directory.
     */
    public static List<File> getFile(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        return files == null ? null : new ArrayList<>(Arrays.asList(files));
    }

    /**
     * 下载礼物动画: gift_groups lists the gift ids, comma separated, and gift_url is the address
     * the animations lie under; each gift whose "&lt;id&gt;.svga" is not yet in
     * UserManager.getSvgaPath() is fetched from gift_url + id + ".svga" in the background, so
     * RoomGiftPlayView can play it from the file. A gift that fails is fetched again next start.
     */
    public static void downSvga(UserInfoBean.ContentBean content) {
        if (content == null || TextUtils.isEmpty(content.getGift_groups()) || TextUtils.isEmpty(content.getGift_url())) {
            return;
        }
        File dir = UserManager.getSvgaPath();
        String baseUrl = content.getGift_url().startsWith("http") ? content.getGift_url() : UserManager.getBaseUrl() + content.getGift_url();
        String[] ids = content.getGift_groups().split(",");
        new Thread(() -> {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            for (String id : ids) {
                String name = id.trim() + ".svga";
                File file = new File(dir, name);
                if (id.trim().isEmpty() || file.exists()) continue;
                download(baseUrl + name, file);
            }
        }).start();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * The body goes to a temporary file first, so a broken download leaves no partial animation.
     */
    private static void download(String url, File file) {
        File part = new File(file.getPath() + ".part");
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (response.isSuccessful() && body != null && FileIOUtils.writeFileFromIS(part, body.byteStream())) {
                part.renameTo(file);
            }
        } catch (IOException | IllegalArgumentException e) {
            part.delete();
        }
    }
}
