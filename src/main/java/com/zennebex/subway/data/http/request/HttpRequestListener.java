package com.zennebex.subway.data.http.request;

/**
 * 网络请求监听
 */
public interface HttpRequestListener {
    /**
     * 停止请求
     */
    void cancel();
}
