/*
 * Hands every failure from a network stream to the subclass's onError(ApiException), after first
 * removing this observer's tag from the shared RxActionManagerImpl. An ApiException whose code
 * equals ApiConfig.TOKEN_EXPIRED also posts a TokenExpiredEvent on the default EventBus before the
 * callback.
 */
package com.zennebex.subway.data.http.observer;

import com.zennebex.subway.data.http.api.ApiConfig;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.request.RxActionManagerImpl;
import com.zennebex.subway.event.TokenExpiredEvent;
import com.zennebex.subway.utils.L;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络请求观察者
 */
public abstract class HttpRxObserver<T> extends HttpObserver<T> {
    public HttpRxObserver() {
        super();
    }

    public HttpRxObserver(String tag) {
        super(tag);
    }

    @Override
    public void onError(Throwable e) {
        // 从观察者管理器移除
        RxActionManagerImpl.getInstance().remove(this.mTag);
        if (e instanceof ApiException) {
            // token过期时发送过期事件
            if (((ApiException) e).getCode() == ApiConfig.TOKEN_EXPIRED) {
                L.e("okhttp 登录已过期");
                EventBus.getDefault().post(new TokenExpiredEvent());
            }
            onError((ApiException) e);
        } else {
            // Any other Throwable is wrapped in an ApiException with code -10000, so subclasses
            // only ever see ApiException.
            onError(new ApiException(e, -10000));
        }

    }
}
