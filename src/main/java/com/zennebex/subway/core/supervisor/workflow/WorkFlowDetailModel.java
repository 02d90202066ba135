/*
 * Fetches one supervision workflow detail by uuid through the shared HTTP observable wrapper and
 * hands the resulting SupervisorWorkFlowDetailEntity to the view's onGetWorkFlowDetail. A loading
 * indicator surrounds the call, and an error becomes a toast built from the exception's code and
 * message.
 */
package com.zennebex.subway.core.supervisor.workflow;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.entitiy.SupervisorWorkFlowDetailEntity;

import io.reactivex.disposables.Disposable;

public class WorkFlowDetailModel extends BaseModel<WorkFlowDetailPresenter> implements IWorkFlowDetailContract.IWorkFlowDetailModel {
    public WorkFlowDetailModel(WorkFlowDetailPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getWorkFlowDetail(String uuid) {
        // The presenter's activity is passed alongside the request. Because the observer is typed
        // to SupervisorWorkFlowDetailEntity, onSuccess receives the detail object directly.
        HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService().supervisonWorkFlowDetail(uuid), presenter.getActivity())
                .subscribe(new HttpRxObserver<SupervisorWorkFlowDetailEntity>() {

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
                    protected void onSuccess(SupervisorWorkFlowDetailEntity response) {
                        presenter.getView().closeLoading();
                        presenter.getView().onGetWorkFlowDetail(response);
                    }
                });
    }
}
