/*
 * Wraps an AMap location client for a single check-in fix. The constructor builds the client and
 * registers this object as its listener. start() applies a one-shot, latest-result option and
 * begins locating. Each result reaches the supplied LocationChangedListener either as a street
 * name or as an error call. onDestroy() stops and releases the client, so the owner calls it when
 * it goes away.
 */
package com.zennebex.subway.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zennebex.subway.utils.L;

public class LocationUtils
        implements AMapLocationListener {


    private Context mContext;
    private LocationChangedListener mListener;

    /**
     * 声明mLocationClient对象
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * 声明mLocationOption对象
     */
    public AMapLocationClientOption mLocationOption = null;


    public LocationUtils(Context context, LocationChangedListener listener) {
        this.mContext = context;
        this.mListener = listener;
        init();
    }

    private void init() {
        // The client is built from the application context; the option created below is only
        // handed to the client inside start().
        mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位场景为签到
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
    }

    public void start() {
        if (mLocationOption != null) {
            // Asks for one fix that takes the latest available result; the option is reapplied to
            // the client on every start() call.
            mLocationOption.setOnceLocationLatest(true);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }

    }

    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();

        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location fires neither callback. Error code 0 means success, and only the street
        // is passed on while the full address is just logged.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                String address = aMapLocation.getStreet();
                if (mListener != null) {
                    L.e("address = " + address + " || " + aMapLocation.getAddress());
                    mListener.onLocationSuccess(address);
                }
            } else {
                if (mListener != null) {
                    mListener.onLocationErr();
                }
            }
        }
    }

    public interface LocationChangedListener {
        void onLocationSuccess(String address);

        void onLocationErr();
    }
}
