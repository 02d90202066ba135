// Stand-in for AMap's location client (a GPS and cloud service, not served by Maven Central). The
// device's place is the system property subway.location; without it the fix fails with code 12.
// The result arrives once, on the main thread, after startLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            String place = System.getProperty("subway.location");
            if (started && listener != null) {
                listener.onLocationChanged(place == null ? new AMapLocation(12, "") : new AMapLocation(0, place));
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
