/*
 * Presenter for the feedback screen: it keeps the view and activity through its base class and
 * forwards each request to a FeedBackModel it creates for itself, which answers through this
 * presenter's view.
 */
package com.zennebex.subway.core.director.workflow.feedback;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class FeedBackPresenter extends BasePresenter<IFeedBackContract.IFeedBackView, BaseActivity>
        implements IFeedBackContract.IFeedBackPresenter {

    private final IFeedBackContract.IFeedBackModel model = new FeedBackModel(this);

    public FeedBackPresenter(IFeedBackContract.IFeedBackView view, BaseActivity activity) {
        super(view, activity);
    }

    @Override
    public void getFeedBack(String problemUuid) {
        model.getFeedBack(problemUuid);
    }
}
