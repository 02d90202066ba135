/*
 * Presenter for the workflow detail screen. It owns a WorkFlowDetailModel and forwards uuid
 * lookups to it.
 */
package com.zennebex.subway.core.construction.workflow;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class WorkFlowDetailPresenter extends BasePresenter<IWorkFlowDetailContract.IWorkFlowDetailView, BaseActivity> implements IWorkFlowDetailContract.IWorkFlowDetailPresenter {
    private final IWorkFlowDetailContract.IWorkFlowDetailModel detailModel;

    public WorkFlowDetailPresenter(IWorkFlowDetailContract.IWorkFlowDetailView view, BaseActivity activity) {
        super(view, activity);
        detailModel = new WorkFlowDetailModel(this);
    }

    /*获取工作流详情*/
    @Override
    public void getWorkFlowDetail(String uuid) {
        // Returning here when the view or activity is gone keeps the model from binding a request
        // to a missing activity or calling back into a missing view.
        if (getView() == null || getActivity() == null) {
            return;
        }

        detailModel.getWorkFlowDetail(uuid);
    }




}
