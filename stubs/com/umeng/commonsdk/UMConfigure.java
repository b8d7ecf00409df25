// Stand-in written for this project: the served Umeng common SDK (com.umeng.umsdk:common 9.4.4)
// does not load under Robolectric, this app's host here (its old bytecode fails verification:
// VerifyError in UMConfigure), and its analytics cloud can't be had. init accepts the settings
// and reaches nowhere.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
