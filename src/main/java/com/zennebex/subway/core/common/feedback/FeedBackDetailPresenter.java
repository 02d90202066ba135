/*
 * Presenter that forwards feedback-detail requests to its own FeedBackDetailModel, which reports
 * back to the view given at construction.
 */
package com.zennebex.subway.core.common.feedback;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class FeedBackDetailPresenter extends BasePresenter<IFeedBackDetailContract.IFeedBackDetailView,
        BaseActivity> implements IFeedBackDetailContract
        .IFeedBackDetailPresenter {

    /**
     * The model only stores this presenter when built and reads its view and activity later, when
     * a request is made.
     */
    private final IFeedBackDetailContract.IFeedBackDetailModel model = new FeedBackDetailModel(this);

    public FeedBackDetailPresenter(IFeedBackDetailContract.IFeedBackDetailView iPresenterView,
                                   BaseActivity activity) {
        super(iPresenterView, activity);
    }

    @Override
    public void getFeedBackDetail(String uuid) {
        model.getFeedBackDetail(uuid);
    }
}
