// Stand-in for the NetEase IM SDK, written for this project: file upload to NetEase's
// storage (NOS). The file is kept as a copy under the app's files directory (nim/nos/) and the
// answer is the file:// URL of that copy. It needs a login, and the app's context from
// NIMClient.init.
package com.netease.nimlib.sdk.nos;

import android.content.Context;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.InvocationFuture;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class NosService {
    public InvocationFuture<String> upload(File file, String mimeType) {
        Context context = Cloud.context();
        if (context == null || Cloud.account() == null) {
            return Cloud.failure(Cloud.ERR_NOT_LOGGED_IN);
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File dir = new File(context.getFilesDir(), "nim/nos");
        File kept = new File(dir, UUID.randomUUID() + (dot > 0 ? name.substring(dot) : ""));
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(kept)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            return Cloud.exception(e);
        }
        return Cloud.success("file://" + kept.getAbsolutePath());
    }
}
