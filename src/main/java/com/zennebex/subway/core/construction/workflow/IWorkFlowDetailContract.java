/*
 * Declares the workflow detail roles: presenter and model look up one item by uuid, and the view
 * receives the single SupervisorWorkFlowDetailEntity returned.
 */
package com.zennebex.subway.core.construction.workflow;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.SupervisorWorkFlowDetailEntity;

public interface IWorkFlowDetailContract {

    interface IWorkFlowDetailView extends IBaseView {
        void onGetWorkFlowDetail(SupervisorWorkFlowDetailEntity detail);
    }

    interface IWorkFlowDetailModel{
        void getWorkFlowDetail(String uuid);
    }

    interface IWorkFlowDetailPresenter{
        void getWorkFlowDetail(String uuid);
    }

}
