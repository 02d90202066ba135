/*
 * Requests the director work-flow list from the person API service using the caller's four
 * filters, and routes the outcome to the presenter's view. Loading is shown on subscribe and is
 * closed on error, success and completion. Results go to onGetWorkFlow, and errors become a toast
 * with the API code and message.
 */
package com.zennebex.subway.core.company.workflow;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.entitiy.WorkFlowEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class WorkFlowModel extends BaseModel<WorkFlowPresenter> implements IWorkFlowContract.IWorkFlowModel {
    public WorkFlowModel(WorkFlowPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getWorkFlow(String cutTime, String infoType, String infoLevel, String projectId) {
        // If the presenter, its view or its activity is null, nothing is requested and the view
        // gets no callback.
        if(presenter != null && presenter.getView() != null && presenter.getActivity() != null) {
            // The four filters are passed to getDirectorWorkFlowList unchanged and in the order
            // they were received.
            HttpRxObservable.getObservable(
                    ApiService.getInstance().getPersonService().getDirectorWorkFlowList(cutTime, infoType, infoLevel, projectId),
                    presenter.getActivity())
                    .subscribe(new HttpRxObserver<List<WorkFlowEntity>>() {
                        @Override
                        protected void onStart(Disposable d) {
                            presenter.getView().showLoading();
                        }

                        @Override
                        protected void onError(ApiException e) {
                            presenter.getView().closeLoading();
                            presenter.getView().showToast(e.getCode(), e.getMsg());
                        }

                        @Override
                        protected void onSuccess(List<WorkFlowEntity> response) {
                            presenter.getView().closeLoading();
                            presenter.getView().onGetWorkFlow(response);
                        }

                        @Override
                        public void onComplete() {
                            // The base class's completion handling runs before loading is closed
                            // here.
                            super.onComplete();
                            presenter.getView().closeLoading();
                        }
                    });
        }
    }
}
