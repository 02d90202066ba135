/*
 * Declares the view callback and the presenter and model methods for loading the supervisor
 * feedback list.
 */
package com.zennebex.subway.core.supervisor.feedback;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.WorkFlowEntity;

import java.util.List;

/**
 * @类描述：意见反馈
 */
public interface IFeedBackContract {
    interface IFeedBackView extends IBaseView {
        /**
         * Called only after loading has been closed.
         */
        void onGetFeedBackList(List<WorkFlowEntity> response);
    }

    interface IFeedBackPersenter {
        void getFeedBackList(String pubTime, String infoLevel);
    }

    interface IFeedBackModel {
        void getFeedBackList(String pubTime, String infoLevel);
    }
}
