package com.zennebex.subway.data.http.request;

import io.reactivex.disposables.Disposable;

/**
 * rx操作管理者
 */
public interface RxActionManager<T> {
    /**
     * 添加操作
     *
     * @param tag    唯一标识
     * @param action 该操作
     */
    void add(T tag, Disposable action);

    /**
     * 从管理类移除操作
     *
     * @param tag 唯一标识
     */
    void remove(T tag);

    /**
     * 取消操作
     *
     * @param tag 唯一标识
     */
    void cancel(T tag);
}
