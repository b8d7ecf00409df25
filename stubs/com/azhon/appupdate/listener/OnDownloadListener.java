// Stand-in written for this project: the app-update library is not served in the form the code
// calls (see com.azhon.appupdate.manager.DownloadManager). Told how the APK download goes, on the
// main thread.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {

    void start();

    /** max and progress are byte counts; progress == max when the last byte is in. */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
