/*
 * Relays workflow-detail requests to a WorkFlowDetailModel built in the constructor with this
 * presenter, so the model can reach the view and activity through it; the uuid is passed through
 * unchanged.
 */
package com.zennebex.subway.core.director.workflow.detail;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class WorkFlowDetailPresenter extends BasePresenter<IWorkFlowDetailContract.IWorkFlowView, BaseActivity> implements IWorkFlowDetailContract.IWorkFlowPresenter {

    private final IWorkFlowDetailContract.IWorkFlowModel flowModel;

    public WorkFlowDetailPresenter(IWorkFlowDetailContract.IWorkFlowView view, BaseActivity activity) {
        super(view, activity);
        flowModel = new WorkFlowDetailModel(this);
    }

    @Override
    public void getWorkFlowDetail(String uuid) {
        flowModel.getWorkFlowDetail(uuid);
    }
}
