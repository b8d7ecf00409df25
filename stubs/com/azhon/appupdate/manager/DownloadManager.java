// Stand-in written for this project: the app-update library is not served in the form
// HttpPostUtils calls. This small replacement shows an update dialog when the offered version
// code is newer than the installed one; its update button downloads the APK URL with OkHttp into
// the app's external cache dir (the cache dir when there is none), telling the OnDownloadListener
// start / progress / done / error on the main thread, then opens the install page through a
// FileProvider under the given authority.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static DownloadManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String apkName;
    private String apkUrl;
    private String apkVersionName = "";
    private String apkSize = "";
    private String apkDescription = "";
    private String authorities;
    private int apkVersionCode = Integer.MIN_VALUE;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private Dialog dialog;

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = context;
        return instance;
    }

    /** The instance made by getInstance(Context), or null before that. */
    public static DownloadManager getInstance() {
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** The notification is not shown by this stand-in, so its icon is not kept. */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    /** In MB, as shown in the dialog. */
    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /** The update dialog made by the last download(), or null. */
    public Dialog getDefaultDialog() {
        return dialog;
    }

    /** Offers the update when apkVersionCode is newer than the installed version code. */
    public void download() {
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        if (apkVersionCode <= installed) {
            if (showNewerToast) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        boolean forced = configuration.isForcedUpgrade();
        // This stub builds a plain AlertDialog with fixed texts, where the library shows its own
        // update dialog layout. The dialog image is used here only as the title icon.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage(apkDescription + (apkSize.isEmpty() ? "" : "\n\n新版本大小：" + apkSize + "M"))
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (d, which) -> {
                    click(OnButtonClickListener.UPDATE);
                    startDownload();
                });
        if (configuration.getDialogImage() != -1) {
            builder.setIcon(configuration.getDialogImage());
        }
        if (!forced) {
            builder.setNegativeButton("取消", (d, which) -> click(OnButtonClickListener.CANCEL));
        }
        AlertDialog alert = builder.create();
        dialog = alert;
        alert.setCanceledOnTouchOutside(!forced);
        alert.show();
        Button update = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        if (configuration.getDialogButtonColor() != -1) {
            update.setBackgroundTintList(ColorStateList.valueOf(configuration.getDialogButtonColor()));
        }
        if (configuration.getDialogButtonTextColor() != -1) {
            update.setTextColor(configuration.getDialogButtonTextColor());
        }
    }

    private void click(int id) {
        if (configuration.getButtonClickListener() != null) {
            configuration.getButtonClickListener().onButtonClick(id);
        }
    }

    private void startDownload() {
        OnDownloadListener listener = configuration.getOnDownloadListener();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File apk = new File(dir, apkName);
        log("download " + apkUrl + " -> " + apk);
        if (listener != null) {
            listener.start();
        }
        Request request;
        try {
            request = new Request.Builder().url(apkUrl).build();
        } catch (IllegalArgumentException e) {
            if (listener != null) {
                listener.error(e);
            }
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log("failed: " + e);
                main.post(() -> {
                    if (listener != null) {
                        listener.error(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    int max = (int) body.contentLength();
                    int done = 0;
                    int lastPercent = -1;
                    File part = new File(apk.getPath() + ".part");
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = Files.newOutputStream(part.toPath())) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            int percent = max > 0 ? (int) (100L * done / max) : -1;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                int progress = done;
                                main.post(() -> {
                                    if (listener != null) {
                                        listener.downloading(max, progress);
                                    }
                                });
                            }
                        }
                    }
                    if (max <= 0) {
                        int size = done;
                        main.post(() -> {
                            if (listener != null) {
                                listener.downloading(size, size);
                            }
                        });
                    }
                    if (apk.exists() && !apk.delete() || !part.renameTo(apk)) {
                        throw new IOException("cannot write " + apk);
                    }
                    log("done " + apk);
                    main.post(() -> {
                        if (listener != null) {
                            listener.done(apk);
                        }
                        if (configuration.isJumpInstallPage()) {
                            install(apk);
                        }
                    });
                } catch (IOException e) {
                    log("failed: " + e);
                    main.post(() -> {
                        if (listener != null) {
                            listener.error(e);
                        }
                    });
                }
            }
        });
    }

    /** Needs a FileProvider under the given authorities in the manifest; without one it only logs. */
    private void install(File apk) {
        try {
            Uri uri = FileProvider.getUriForFile(context, authorities, apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "cannot open the install page: " + e);
        }
    }

    private void log(String message) {
        if (configuration.isEnableLog()) {
            Log.d(TAG, message);
        }
    }
}
