/*
 * Contract tying together view, model and presenter for the feedback detail screen. Presenter and
 * model share the uuid-taking request method, and the view receives the result through
 * onGetFeedBackDetail.
 */
package com.zennebex.subway.core.common.feedback;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.FeedBackEntity;

public interface IFeedBackDetailContract {

    interface IFeedBackDetailView extends IBaseView {
        void onGetFeedBackDetail(FeedBackEntity entity);
    }

    interface IFeedBackDetailModel {
        /**
         * 获取反馈详情
         * @param uuid uuid
         */
        void getFeedBackDetail(String uuid);

    }

    interface IFeedBackDetailPresenter {
        void getFeedBackDetail(String uuid);
    }

}
