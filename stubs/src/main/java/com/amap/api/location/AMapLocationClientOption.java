// Stand-in for AMap's location options (not served by Maven Central); the stand-in ignores them.
package com.amap.api.location;

public class AMapLocationClientOption {

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean once) {
        return this;
    }

    public enum AMapLocationPurpose {
        SignIn
    }
}
