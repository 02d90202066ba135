/*
 * Base for models that reach their view and activity only through a presenter, with a null check
 * to run before any call that uses them.
 */
package com.zennebex.subway.core.base;

/**
 * 基础Model
 *
 */
public class BaseModel<P extends BasePresenter> {

    protected P presenter;

    public BaseModel(P presenter) {
        this.presenter = presenter;
    }

    /**
     * 判断presenter、Activity或View是否有为null的
     *
     * @return true 有为null的，false 都不为null
     */
    public boolean isEmpty() {
        return presenter == null || presenter.getActivity() == null || presenter.getView() == null;
    }
}
