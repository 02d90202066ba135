/*
 * Declares the view, model and presenter roles of the feedback list screen: the presenter and
 * model share one getFeedBackList signature, and the view receives the resulting WorkFlowEntity
 * list.
 */
package com.zennebex.subway.core.construction.feedback;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.WorkFlowEntity;

import java.util.List;

public interface IFeedBackContract {

    interface IFeedBackView extends IBaseView {

        void onGetFeedBackList(List<WorkFlowEntity> workFlowList);

    }

    interface IFeedBackModel {

        void getFeedBackList(String cutTime, String isRead);

    }

    interface IFeedBackPersenter {

        void getFeedBackList(String cutTime, String isRead);

    }

}
