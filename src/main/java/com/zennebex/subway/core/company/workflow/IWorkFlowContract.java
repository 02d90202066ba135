/*
 * Defines the view, presenter and model roles for a work-flow list query. The presenter and model
 * take the same four string filters, and the view receives the resulting WorkFlowEntity list.
 */
package com.zennebex.subway.core.company.workflow;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.WorkFlowEntity;

import java.util.List;

public interface IWorkFlowContract {
    interface IWorkFlowView extends IBaseView {
        void onGetWorkFlow(List<WorkFlowEntity> entityList);
    }

    interface IWorkFlowPresenter {
        void getWorkFlow(String cutTime, String infoType, String infoLevel, String projectId);
    }

    interface IWorkFlowModel {
        void getWorkFlow(String cutTime, String infoType, String infoLevel, String projectId);
    }
}
