/*
 * Fetches the workflow list for WorkFlowPresenter. getWorkFlow first confirms that the presenter,
 * its view and its activity exist, then calls supervisorWorkFlowList through HttpRxObservable
 * bound to that activity. It drives the view: loading on start, closed on either outcome, then a
 * toast with the ApiException code and message, or the received list via onGetWorkFlow.
 */
package com.zennebex.subway.core.construction.workflow;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.entitiy.WorkFlowEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class WorkFlowModel extends BaseModel<WorkFlowPresenter> implements IWorkFlowContract.IWorkFlowModel {


    public WorkFlowModel(WorkFlowPresenter persenter) {
        super(persenter);
    }


    @Override
    public void getWorkFlow(String cutTime, String infoType, String isRead) {
        // The request binding and every callback below use these three objects, so if any one is
        // missing the call ends before any request or loading indicator.
        if (presenter == null || presenter.getView() == null || presenter.getActivity() == null)
            return;

        HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService().supervisorWorkFlowList(cutTime, infoType, isRead)
                , presenter.getActivity()).subscribe(new HttpRxObserver<List<WorkFlowEntity>>() {
            @Override
            protected void onStart(Disposable disposable) {
                presenter.getView().showLoading();

            }

            @Override
            protected void onError(ApiException ex) {
                presenter.getView().closeLoading();
                presenter.getView().showToast(ex.getCode(), ex.getMsg());
            }

            @Override
            protected void onSuccess(List<WorkFlowEntity> response) {
                presenter.getView().closeLoading();
                presenter.getView().onGetWorkFlow(response);
            }
        });
    }
}
