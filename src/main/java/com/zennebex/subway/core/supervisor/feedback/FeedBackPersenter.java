/*
 * Passes list requests from the view straight on to a FeedBackModel, which it builds with itself
 * so that the model can reach the view and activity.
 */
package com.zennebex.subway.core.supervisor.feedback;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

/**
 * @类描述：意见反馈的Presenter
 */
public class FeedBackPersenter extends BasePresenter<IFeedBackContract.IFeedBackView, BaseActivity> implements IFeedBackContract.IFeedBackPersenter {

    private final IFeedBackContract.IFeedBackModel model;

    public FeedBackPersenter(IFeedBackContract.IFeedBackView view, BaseActivity activity) {
        super(view, activity);
        // Passing this lets the model call getView and getActivity for loading, errors and
        // results.
        model = new FeedBackModel(this);
    }

    @Override
    public void getFeedBackList(String pubTime, String infoLevel) {
        model.getFeedBackList(pubTime, infoLevel);
    }
}
