/*
 * Presenter for the feedback list screen. It owns a FeedBackModel created with itself and forwards
 * list requests to it unchanged. Results come back when the model calls this presenter's view.
 */
package com.zennebex.subway.core.construction.feedback;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class FeedBackPersenter extends BasePresenter<IFeedBackContract.IFeedBackView, BaseActivity> implements IFeedBackContract.IFeedBackPersenter{
    private final IFeedBackContract.IFeedBackModel model;

    public FeedBackPersenter(IFeedBackContract.IFeedBackView view, BaseActivity activity) {
        super(view, activity);
        model = new FeedBackModel(this);
    }

    @Override
    public void getFeedBackList(String cutTime, String infoType) {
        model.getFeedBackList(cutTime, infoType);
    }
}
