// Stand-in written for this project: the served Umeng push SDK (com.umeng.umsdk:push 6.0.1) does
// not load under Robolectric, this app's host here (VerifyError in PushAgent), and its push cloud
// can't be had. Registration fails, as on a phone that can't reach the push service: the callback
// gets onFailure on the main thread and no device token is made.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
    }

    public void register(IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("-1", "push service unavailable"));
    }
}
