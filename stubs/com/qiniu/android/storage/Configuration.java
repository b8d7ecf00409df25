// Stand-in written for this project (see UploadManager): the upload configuration QnUploadHelper
// builds. Its zone is not used: the upload host comes with the token.
package com.qiniu.android.storage;

import com.qiniu.android.common.AutoZone;

public final class Configuration {

    private Configuration() {
    }

    public static class Builder {

        public Builder zone(AutoZone zone) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
