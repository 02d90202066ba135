/*
 * Declares the workflow detail roles: presenter and model each take a single uuid, and the view
 * receives one SupervisorWorkFlowDetailEntity.
 */
package com.zennebex.subway.core.supervisor.workflow;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.SupervisorWorkFlowDetailEntity;

public interface IWorkFlowDetailContract {

    interface IWorkFlowDetailView extends IBaseView {

        void onGetWorkFlowDetail(SupervisorWorkFlowDetailEntity workFlowDetail);
    }

    interface IWorkFlowDetailPresenter {
        void getWorkFlowDetail(String uuid);
    }

    interface IWorkFlowDetailModel {
        void getWorkFlowDetail(String uuid);
    }
}
