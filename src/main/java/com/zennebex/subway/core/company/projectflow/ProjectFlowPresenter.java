/*
 * Connects a project-flow view to a ProjectFlowModel and forwards getProjectList to the model,
 * which calls back into this presenter's view.
 */
package com.zennebex.subway.core.company.projectflow;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class ProjectFlowPresenter extends BasePresenter<IProjectFlowContract.IProjectFlowView, BaseActivity> implements IProjectFlowContract.IProjectFlowPresenter {

    private final IProjectFlowContract.IProjectFlowModel model;

    public ProjectFlowPresenter(IProjectFlowContract.IProjectFlowView view, BaseActivity activity) {
        super(view, activity);
        // Built after super stores the view and activity, because the model reads both through
        // this presenter.
        model = new ProjectFlowModel(this);
    }


    @Override
    public void getProjectList() {
        model.getProjectList();
    }
}
