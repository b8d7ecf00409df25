// Stand-in written for this project: Qiniu's cloud storage can't be had here, and the served SDK
// finds its upload hosts through Qiniu's zone query, which no setting points at this machine. Here
// the upload host comes from the token's policy ("uphost"), the way the zone query would hand it.
package com.qiniu.android.common;

public final class AutoZone {

    /** The zone QnUploadHelper passes to Configuration.Builder.zone(..). */
    public static final AutoZone autoZone = new AutoZone();

    private AutoZone() {
    }
}
