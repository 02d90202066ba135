/*
 * Presenter for the workflow list: it holds the view and activity through its base class and
 * passes cutTime, infoType and infoLevel unchanged to the WorkFlowModel it creates, which reports
 * back to this view.
 */
package com.zennebex.subway.core.director.workflow.list;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class WorkFlowPresenter extends BasePresenter<IWorkFlowContract.IWorkFlowView, BaseActivity>
        implements IWorkFlowContract.IWorkFlowPresenter {

    private final IWorkFlowContract.IWorkFlowModel model = new WorkFlowModel(this);

    public WorkFlowPresenter(IWorkFlowContract.IWorkFlowView view, BaseActivity activity) {
        super(view, activity);
    }

    @Override
    public void getWorkFlow(String cutTime, String infoType, String infoLevel) {
        model.getWorkFlow(cutTime, infoType, infoLevel);
    }
}
