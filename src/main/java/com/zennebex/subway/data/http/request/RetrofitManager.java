/*
 * Builds one shared Retrofit on first use, with Gson conversion, RxJava 2 call adapters and an
 * OkHttp client. That client's interceptor adds the stored user's token to every outgoing request.
 */
package com.zennebex.subway.data.http.request;

import com.zennebex.subway.data.http.api.ApiConfig;
import com.zennebex.subway.data.local.UserLocalManger;
import com.zennebex.subway.entitiy.UserEntity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit；登录后每个请求都带上保存的用户 token（请求头 token）
 */
public class RetrofitManager {
    private static final RetrofitManager instance = new RetrofitManager();
    private Retrofit retrofit;

    public static RetrofitManager getInstance() {
        return instance;
    }

    /**
     * Synchronized so two threads calling this first cannot build two clients.
     */
    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // Read on each request, so a token saved or cleared after the client was
                        // built is still applied.
                        UserEntity user = UserLocalManger.getEntity();
                        Request.Builder request = chain.request().newBuilder();
                        // With no stored user or no token, the request goes out unchanged.
                        if (user != null && user.getToken() != null) {
                            // header() replaces any token header the request already had.
                            request.header("token", user.getToken());
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            // The base url is read only once, when this first build happens.
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
