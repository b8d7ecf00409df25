// Stand-in written for this project (see UploadManager): asked while the file is sent.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
