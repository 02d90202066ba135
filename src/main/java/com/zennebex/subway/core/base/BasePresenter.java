/*
 * Generic holder that gives a presenter its view and its host BaseActivity, both fixed at
 * construction.
 */
package com.zennebex.subway.core.base;

/**
 * 基础Presenter，持有View和所在的Activity
 */
public class BasePresenter<V, A extends BaseActivity> {

    /**
     * Set once in the constructor and never changed.
     */
    private V view;

    private A activity;

    public BasePresenter(V view, A activity) {
        this.view = view;
        this.activity = activity;
    }

    public V getView() {
        return view;
    }

    public A getActivity() {
        return activity;
    }
}
