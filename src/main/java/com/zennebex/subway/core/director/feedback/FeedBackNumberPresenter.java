/*
 * Presenter for the feedback count. It creates its own FeedBackNumberModel, passing itself in, and
 * forwards getFeedBackNumber to it. The result reaches the view through onGetFeedBackNumber.
 */
package com.zennebex.subway.core.director.feedback;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class FeedBackNumberPresenter extends BasePresenter<IFeedBackNumberContract.IFeedBackNumberView,BaseActivity> implements IFeedBackNumberContract.IFeedBackNumberPresenter {

    private final IFeedBackNumberContract.IFeedBackNumberModel model;

    public FeedBackNumberPresenter(IFeedBackNumberContract.IFeedBackNumberView view, BaseActivity baseActivity) {
        super(view, baseActivity);
        model = new FeedBackNumberModel(this);
    }

    @Override
    public void getFeedBackNumber() {
        model.getFeedBackNumber();
    }
}
