/*
 * Presenter for the workflow list screen. It creates its own WorkFlowModel and passes getWorkFlow
 * arguments straight through. It does no view or activity check of its own; WorkFlowModel performs
 * that check.
 */
package com.zennebex.subway.core.construction.workflow;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class WorkFlowPresenter extends BasePresenter<IWorkFlowContract.IWorkFlowView, BaseActivity> implements IWorkFlowContract.IWorkFlowPresenter {

    private final IWorkFlowContract.IWorkFlowModel model;

    public WorkFlowPresenter(IWorkFlowContract.IWorkFlowView view, BaseActivity activity) {
        super(view, activity);
        model = new WorkFlowModel(this);
    }

    /*获取工作流列表*/
    @Override
    public void getWorkFlow(String cuTime, String infoType, String isRead) {
        //通知监理获取工作流
        model.getWorkFlow(cuTime, infoType, isRead);
    }
}
