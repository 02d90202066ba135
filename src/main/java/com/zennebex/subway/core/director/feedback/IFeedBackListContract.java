/*
 * Contract linking the feedback list screen's view, presenter and model. The presenter and model
 * declare the same getFeedBackList(pubTime, isRead) signature, so the presenter simply delegates.
 */
package com.zennebex.subway.core.director.feedback;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.WorkFlowEntity;

import java.util.List;

public interface IFeedBackListContract {

    interface IFeedBackListPresenter {
        /**
         * 获取反馈列表
         */
        void getFeedBackList(String pubTime,String isRead);
    }

    interface IFeedBackListModel {
        /**
         * 获取反馈列表
         */
        void getFeedBackList(String pubTime,String isRead);
    }

    interface IFeedBackListView extends IBaseView{

        /**
         * Called by the model with the fetched list once the request succeeds.
         */
        void onGetFeedBackList(List<WorkFlowEntity> data);
    }
}
