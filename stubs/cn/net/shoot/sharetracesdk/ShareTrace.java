// Stand-in written for this project: the ShareTrace install-attribution service can't be had here.
// It reports that no install data could be had, so the caller goes on without an invite code.
package cn.net.shoot.sharetracesdk;

import android.os.Handler;
import android.os.Looper;

public final class ShareTrace {

    private ShareTrace() {
    }

    /** Tells the listener, on the main thread, that the service is not reachable. */
    public static void getInstallTrace(ShareTraceInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "install attribution service unavailable"));
    }
}
