package com.altalix.live.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main thread, shared by whoever needs to post work there.
 */
public class Handlers {

    private static Handler sharedHandler;

    /**
     * The shared main-thread handler; context may be null.
     */
    public static synchronized Handler sharedHandler(Context context) {
        if (sharedHandler == null) {
            sharedHandler = new Handler(context != null ? context.getMainLooper() : Looper.getMainLooper());
        }
        return sharedHandler;
    }
}
