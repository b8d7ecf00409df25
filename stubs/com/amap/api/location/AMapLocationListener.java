// Stand-in written for this project (see AMapLocationClient): told each location result.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
