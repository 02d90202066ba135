/*
 * Declares the workflow list roles: presenter and model both take a cut time, info type and isRead
 * as strings, and the view receives the resulting WorkFlowEntity list.
 */
package com.zennebex.subway.core.construction.workflow;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.WorkFlowEntity;

import java.util.List;

public interface IWorkFlowContract {

    interface IWorkFlowView extends IBaseView {

        void onGetWorkFlow(List<WorkFlowEntity> workFlowList);

    }

    interface IWorkFlowModel {

        void getWorkFlow(String cutTime, String infoType, String isRead);

    }

    interface IWorkFlowPresenter {

        void getWorkFlow(String cuTime, String infoType, String isRead);

    }

}
