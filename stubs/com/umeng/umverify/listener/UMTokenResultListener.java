// Stand-in written for this project: Umeng's carrier one-key login can't be had here (no carrier
// network, no SIM). It answers as on a phone without cellular data: every token request fails with
// code 600008, so LoginActivity takes its own fallback, the phone-number login.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {

    /** ret is a UMTokenRet as JSON. */
    void onTokenSuccess(String ret);

    /** ret is a UMTokenRet as JSON. */
    void onTokenFailed(String ret);
}
