// Stand-in written for this project (see UploadManager): the per-upload options QnUploadHelper sets.
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {

    /** Extra form fields sent with the file; may be null. */
    final Map<String, String> params;
    final String mimeType;
    /** When set, the stored file's hash must match the bytes sent, or the upload counts as failed. */
    final boolean checkCrc;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
