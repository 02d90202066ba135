/*
 * Base RxJava observer for HTTP calls. It registers the subscription with RxActionManagerImpl
 * under mTag on subscribe and removes the tag on error or completion. It forwards each value to
 * onSuccess and turns every error into an ApiException for the subclass's onError.
 */
package com.zennebex.subway.data.http.observer;

import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.request.RxActionManagerImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求观察者基类：请求开始时按 mTag 加入管理者，结束时移除
 */
public abstract class HttpObserver<T> implements Observer<T> {
    /**
     * A null tag, as from the no-argument constructor, means the request is not tracked or
     * cancellable by tag.
     */
    protected String mTag;

    public HttpObserver() {
    }

    public HttpObserver(String tag) {
        this.mTag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Registered before onStart so a cancel from onStart already finds it.
        RxActionManagerImpl.getInstance().add(mTag, d);
        onStart(d);
    }

    @Override
    public void onNext(T t) {
        // Called once per emitted item; a normal completion triggers nothing beyond removing the
        // tag.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        RxActionManagerImpl.getInstance().remove(mTag);
        // Any non-ApiException is wrapped with code -10000, then passed to the abstract
        // onError(ApiException) overload.
        onError(e instanceof ApiException ? (ApiException) e : new ApiException(e, -10000));
    }

    @Override
    public void onComplete() {
        RxActionManagerImpl.getInstance().remove(mTag);
    }

    protected abstract void onStart(Disposable d);

    protected abstract void onError(ApiException e);

    protected abstract void onSuccess(T response);
}
