/*
 * Contract linking the feedback count's view, presenter and model. The presenter delegates
 * getFeedBackNumber straight to the model.
 */
package com.zennebex.subway.core.director.feedback;

import com.zennebex.subway.core.base.IBaseView;

public interface IFeedBackNumberContract {

    interface IFeedBackNumberPresenter {
        /**
         * 获取反馈数量
         */
        void getFeedBackNumber();
    }

    interface IFeedBackNumberModel {
        /**
         * 获取反馈数量
         */
        void getFeedBackNumber();
    }

    interface IFeedBackNumberView extends IBaseView{

        /**
         * Called by the model only when the request succeeds.
         */
        void onGetFeedBackNumber(Integer number);
    }
}
