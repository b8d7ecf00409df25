// Stand-in written for this project: Umeng's carrier one-key login can't be had here (no carrier
// network, no SIM). It answers as on a phone without cellular data: every token request fails with
// code 600008, so LoginActivity takes its own fallback, the phone-number login.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {

    void onClick(Context context);
}
