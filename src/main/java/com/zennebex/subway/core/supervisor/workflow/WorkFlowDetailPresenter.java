/*
 * Presenter for the workflow detail screen that owns a WorkFlowDetailModel built on itself and
 * forwards each detail request to it.
 */
package com.zennebex.subway.core.supervisor.workflow;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class WorkFlowDetailPresenter extends BasePresenter<IWorkFlowDetailContract.IWorkFlowDetailView, BaseActivity>
        implements IWorkFlowDetailContract.IWorkFlowDetailPresenter {

    private final IWorkFlowDetailContract.IWorkFlowDetailModel detailModel;

    public WorkFlowDetailPresenter(IWorkFlowDetailContract.IWorkFlowDetailView view, BaseActivity activity) {
        super(view, activity);
        detailModel = new WorkFlowDetailModel(this);
    }


    @Override
    public void getWorkFlowDetail(String uuid) {
        // No request is made once the view or activity is null, because the model passes the
        // activity to the request and its callbacks use the view.
        if (getView() == null || getActivity() == null) return;
        detailModel.getWorkFlowDetail(uuid);
    }
}
