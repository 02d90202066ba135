/*
 * Presenter for content search. It owns a ContentSearchModel tied to this instance and passes the
 * keyword straight through while the view and activity are attached. No trimming or empty check
 * happens here or in the model, so an empty keyword is still sent to the search call.
 */
package com.zennebex.subway.core.director.task.content;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class ContentSearchPresenter extends BasePresenter<IContentSearchContract.IContentSearchView, BaseActivity>
        implements IContentSearchContract.IContentSearchPresenter {

    private final IContentSearchContract.IContentSearchModel model;

    public ContentSearchPresenter(IContentSearchContract.IContentSearchView view, BaseActivity activity) {
        super(view, activity);
        model = new ContentSearchModel(this);
    }

    @Override
    public void search(String keyword) {
        if (getView() == null || getActivity() == null) {
            return;
        }

        model.search(keyword);
    }
}
