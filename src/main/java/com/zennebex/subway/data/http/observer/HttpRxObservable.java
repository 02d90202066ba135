/*
 * Wraps a Retrofit call of HttpResponse so callers receive only the data field. The wrapped call
 * runs on the io scheduler, results arrive on the main thread, and the stream stops at the
 * lifecycle's DESTROY event.
 */
package com.zennebex.subway.data.http.observer;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zennebex.subway.data.http.api.ApiConfig;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.request.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 取出返回的 data，code 不为成功时抛出 ApiException；在io线程请求，主线程回调，Activity 销毁时结束
 */
public class HttpRxObservable {

    @SuppressWarnings("unchecked")
    public static <T> Observable<T> getObservable(Observable<HttpResponse<T>> apiObservable, LifecycleProvider lifecycle) {
        return apiObservable
                .map(response -> {
                    // Any code other than ApiConfig.SUCCESS becomes an ApiException carrying the
                    // server's code and msg, delivered through onError.
                    if (response.getCode() != ApiConfig.SUCCESS) {
                        throw new ApiException(response.getCode(), response.getMsg());
                    }
                    // If data is null, RxJava 2's map reports a NullPointerException error instead
                    // of emitting.
                    return response.getData();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY));
    }
}
