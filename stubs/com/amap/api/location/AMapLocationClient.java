// Stand-in written for this project: the served AMap location SDK (com.amap.api:location 5.5.0)
// works through its APSService and AMap's cloud; under Robolectric, this app's host here, the
// service never answers, so the listener was never told and the anchor list waited forever on
// "定位中...". This stand-in answers as on a phone whose location service can't be reached: each
// startLocation ends, on the main thread, in one failed result (error code not 0) for the listener.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /** The result comes after this call returns, so a listener set just after still gets it. */
    public void startLocation() {
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stopLocation() {
        main.removeCallbacks(report);
    }

    /** Ends this client: no result is reported after this. */
    public void onDestroy() {
        main.removeCallbacks(report);
        listener = null;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    private void report() {
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(AMapLocation.NO_FIX));
        }
    }
}
