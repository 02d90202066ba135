package com.zennebex.subway.data.http.request;

import com.zennebex.subway.data.http.api.ApiConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit
 */
public class RetrofitManager {
    private static final RetrofitManager instance = new RetrofitManager();
    private Retrofit retrofit;

    public static RetrofitManager getInstance() {
        return instance;
    }

    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
