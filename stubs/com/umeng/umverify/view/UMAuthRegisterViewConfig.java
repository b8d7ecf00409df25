// Stand-in written for this project: Umeng's carrier one-key login can't be had here (no carrier
// network, no SIM). It answers as on a phone without cellular data: every token request fails with
// code 600008, so LoginActivity takes its own fallback, the phone-number login.
// A view the login page would add; no page is shown here, so it is not kept.
package com.umeng.umverify.view;

import android.view.View;

import com.umeng.umverify.listener.UMCustomInterface;

public class UMAuthRegisterViewConfig {

    private UMAuthRegisterViewConfig() {
    }

    public static class Builder {

        public Builder setView(View view) {
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setCustomInterface(UMCustomInterface customInterface) {
            return this;
        }

        public UMAuthRegisterViewConfig build() {
            return new UMAuthRegisterViewConfig();
        }
    }
}
