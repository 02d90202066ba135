/*
 * Declares the view, model and presenter roles for loading feedback by problem UUID; the model
 * fetches it and the view receives the FeedBackEntity through onGetFeedBack.
 */
package com.zennebex.subway.core.director.workflow.feedback;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.FeedBackEntity;

public interface IFeedBackContract {
    interface IFeedBackView extends IBaseView {
        void onGetFeedBack(FeedBackEntity entity);
    }

    interface IFeedBackModel {
        void getFeedBack(String problemUuid);
    }

    interface IFeedBackPresenter {
        void getFeedBack(String problemUuid);
    }
}
