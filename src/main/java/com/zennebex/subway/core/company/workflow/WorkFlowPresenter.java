/*
 * Pairs a work-flow view with a WorkFlowModel and passes each getWorkFlow request straight through
 * with its four filters. Results reach the view from the model, not from this class.
 */
package com.zennebex.subway.core.company.workflow;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class WorkFlowPresenter extends BasePresenter<IWorkFlowContract.IWorkFlowView, BaseActivity> implements IWorkFlowContract.IWorkFlowPresenter {

    private final IWorkFlowContract.IWorkFlowModel model;

    public WorkFlowPresenter(IWorkFlowContract.IWorkFlowView view, BaseActivity activity) {
        super(view, activity);
        model = new WorkFlowModel(this);
    }

    @Override
    public void getWorkFlow(String cutTime, String infoType, String infoLevel, String projectId) {
        model.getWorkFlow(cutTime, infoType, infoLevel, projectId);
    }
}
