/*
 * Declares the workflow list roles, where presenter and model both take three string filters, cut
 * time first, and the view receives a list of WorkFlowEntity.
 */
package com.zennebex.subway.core.supervisor.workflow;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.WorkFlowEntity;

import java.util.List;

public interface IWorkFlowContract {

    interface IWorkFlowView extends IBaseView {
        void onGetWorkFlow(List<WorkFlowEntity> workFlows);
    }

    interface IWorkFlowPresenter {
        void getWorkFlow(String cutTime, String infoType, String infoLevel);
    }

    interface IWorkFlowModel {
        void getWorkFlow(String cutTime, String infoType, String isRead);
    }
}
