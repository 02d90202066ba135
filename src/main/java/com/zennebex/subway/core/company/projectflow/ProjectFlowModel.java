/*
 * Fetches the project list from the work-flow API service and reports progress back through its
 * presenter's view. Loading is shown when the subscription starts and is closed on either error or
 * success. The presenter is the only link to the view and the activity, and its getters are read
 * again inside each callback.
 */
package com.zennebex.subway.core.company.projectflow;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.entitiy.ProjectEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ProjectFlowModel extends BaseModel<ProjectFlowPresenter> implements IProjectFlowContract.IProjectFlowModel {
    public ProjectFlowModel(ProjectFlowPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getProjectList() {
        // If the presenter, its view or its activity is missing, the call does nothing: no request
        // is made, no loading indicator appears and no callback reaches the view.
        if(presenter != null && presenter.getView() != null && presenter.getActivity() != null) {
            HttpRxObservable.getObservable(
                    ApiService.getInstance().getWorkFlowAPiService().getProjectList(), presenter.getActivity())
                    .subscribe(new HttpRxObserver<List<ProjectEntity>>() {
                        @Override
                        protected void onStart(Disposable d) {
                            presenter.getView().showLoading();
                        }

                        @Override
                        protected void onError(ApiException e) {
                            presenter.getView().closeLoading();
                            // The API error code and message are handed to the view unchanged.
                            presenter.getView().showToast(e.getCode(), e.getMsg());
                        }

                        @Override
                        protected void onSuccess(List<ProjectEntity> response) {
                            presenter.getView().closeLoading();
                            presenter.getView().onGetProjectFlow(response);
                        }
                    });
        }
    }
}
