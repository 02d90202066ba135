/*
 * Outer reply shape with code, msg and data, filled by Gson through its fields.
 */
package com.zennebex.subway.data.http.request;

/**
 * 接口返回的外层结构
 */
public class HttpResponse<T> {
    /**
     * Compared with ApiConfig.SUCCESS in HttpRxObservable.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
