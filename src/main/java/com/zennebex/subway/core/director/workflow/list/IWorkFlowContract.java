/*
 * Declares the view, model and presenter roles for the director's workflow list; presenter and
 * model take the same three filter strings, and the view receives a list of WorkFlowEntity.
 */
package com.zennebex.subway.core.director.workflow.list;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.WorkFlowEntity;

import java.util.List;

public interface IWorkFlowContract {
    interface IWorkFlowView extends IBaseView {
        void onGetWorkFlow(List<WorkFlowEntity> entityList);
    }

    interface IWorkFlowModel {
        void getWorkFlow(String cutTime, String infoType, String infoLevel);
    }

    interface IWorkFlowPresenter {
        void getWorkFlow(String cutTime, String infoType, String infoLevel);
    }
}
