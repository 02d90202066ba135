/*
 * Process-wide map from a request tag to its Disposable, so a request can be tracked by tag and
 * later cancelled. All methods synchronize on the singleton.
 */
package com.zennebex.subway.data.http.request;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 按标识保存进行中的请求
 */
public class RxActionManagerImpl implements RxActionManager<Object> {
    private static final RxActionManagerImpl instance = new RxActionManagerImpl();
    /**
     * Holds one Disposable per tag; adding under an existing tag replaces the old one without
     * disposing it.
     */
    private final Map<Object, Disposable> actions = new HashMap<>();

    public static RxActionManagerImpl getInstance() {
        return instance;
    }

    @Override
    public synchronized void add(Object tag, Disposable action) {
        // Null tags are ignored, so untagged requests are never stored.
        if (tag != null) {
            actions.put(tag, action);
        }
    }

    @Override
    public synchronized void remove(Object tag) {
        if (tag != null) {
            actions.remove(tag);
        }
    }

    @Override
    public synchronized void cancel(Object tag) {
        // Removed first, so the tag is free again even if the action had already been disposed.
        Disposable action = actions.remove(tag);
        if (action != null && !action.isDisposed()) {
            action.dispose();
        }
    }
}
