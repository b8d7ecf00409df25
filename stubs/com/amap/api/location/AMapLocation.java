// Stand-in written for this project (see AMapLocationClient): a location result. Here every
// result is a failure (error code NO_FIX), with no city and no coordinates.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** No fix could be had: the location service is not reachable. */
    static final int NO_FIX = 4;

    private final int errorCode;

    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    /** 0 for a fix, else why there is none. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }
}
