// Stand-in for the Tencent location SDK (its served AAR needs the native libtencentloc.so, which
// cannot load on a host JVM): one location fix with the fields the app reads.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getProvince();

    String getCity();

    String getStreet();
}
