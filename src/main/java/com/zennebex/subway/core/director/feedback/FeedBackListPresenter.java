/*
 * Presenter for the feedback list. Its constructor creates its own FeedBackListModel, passing
 * itself in, and getFeedBackList forwards the filters unchanged. Results reach the view through
 * the model's callbacks, not through a return value.
 */
package com.zennebex.subway.core.director.feedback;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class FeedBackListPresenter extends BasePresenter<IFeedBackListContract.IFeedBackListView,BaseActivity> implements IFeedBackListContract.IFeedBackListPresenter {

    private final IFeedBackListContract.IFeedBackListModel model;

    public FeedBackListPresenter(IFeedBackListContract.IFeedBackListView view, BaseActivity baseActivity) {
        super(view, baseActivity);
        model = new FeedBackListModel(this);
    }

    @Override
    public void getFeedBackList(String pubTime, String isRead) {
        model.getFeedBackList(pubTime,isRead);
    }
}
