// Stand-in for AMap's location result (a GPS and cloud service, not served by Maven Central).
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String address;

    AMapLocation(int errorCode, String address) {
        this.errorCode = errorCode;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStreet() {
        return address;
    }

    public String getAddress() {
        return address;
    }
}
