/*
 * Presenter for the workflow list that creates a WorkFlowModel bound to itself and forwards the
 * three filters unchanged, so the value it calls infoLevel reaches the model as isRead.
 */
package com.zennebex.subway.core.supervisor.workflow;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class WorkFlowPresenter extends BasePresenter<IWorkFlowContract.IWorkFlowView, BaseActivity> implements IWorkFlowContract.IWorkFlowPresenter {

    private final IWorkFlowContract.IWorkFlowModel model;


    public WorkFlowPresenter(IWorkFlowContract.IWorkFlowView view, BaseActivity activity) {
        super(view, activity);
        model = new WorkFlowModel(this);
    }

    @Override
    public void getWorkFlow(String cutTime, String infoType, String infoLevel) {
        model.getWorkFlow(cutTime, infoType, infoLevel);
    }

}
