// Stand-in written for this project: Umeng's carrier one-key login can't be had here (no carrier
// network, no SIM). It answers as on a phone without cellular data: every token request fails with
// code 600008, so LoginActivity takes its own fallback, the phone-number login.
package com.umeng.umverify.model;

import com.google.gson.Gson;

public class UMTokenRet {

    private String code;
    private String msg;
    private String token;

    public static UMTokenRet fromJson(String json) {
        return new Gson().fromJson(json, UMTokenRet.class);
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
