// Stand-in written for this project (see com.qiniu.android.storage.UploadManager): how an upload
// ended. statusCode is the HTTP status, or a negative code when no answer came (-1 no answer,
// -2 cancelled, -4 the token could not be read).
package com.qiniu.android.http;

public final class ResponseInfo {

    public final int statusCode;
    /** What went wrong, or null when the upload went through. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
