// Stand-in written for this project (see UploadManager): upload progress as a fraction 0..1.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
