// Stand-in written for this project (see UploadManager): told once when an upload has ended.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    /** response is the storage's answer, or null when the upload failed. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
