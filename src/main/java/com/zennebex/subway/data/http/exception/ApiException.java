/*
 * Exception carrying a numeric code and a message, built either from a server reply or by wrapping
 * another Throwable.
 */
package com.zennebex.subway.data.http.exception;

/**
 * 接口返回的错误，或包装成 code -10000 的其它错误
 */
public class ApiException extends Exception {
    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public ApiException(Throwable e, int code) {
        super(e);
        this.code = code;
        // Copies the cause's message, which may be null.
        this.msg = e.getMessage();
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
