/*
 * Declares the view, model and presenter roles for loading one workflow detail by uuid; the view
 * receives the loaded entity through onGetWorkFlowDetail.
 */
package com.zennebex.subway.core.director.workflow.detail;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.WorkFlowDetailEntity;

public interface IWorkFlowDetailContract {

    interface IWorkFlowView extends IBaseView {
        void onGetWorkFlowDetail(WorkFlowDetailEntity entity);
    }

    interface IWorkFlowModel {
        void getWorkFlowDetail(String uuid);
    }

    interface IWorkFlowPresenter {
        void getWorkFlowDetail(String uuid);
    }
}
