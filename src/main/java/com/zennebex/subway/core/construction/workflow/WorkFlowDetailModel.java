/*
 * Loads the detail of one workflow item by uuid for WorkFlowDetailPresenter. getWorkFlowDetail
 * calls supervisonWorkFlowDetail through HttpRxObservable, bound to the presenter's activity, and
 * shows loading on start and closes it on either outcome. It then shows a toast from the
 * ApiException or passes the SupervisorWorkFlowDetailEntity to onGetWorkFlowDetail.
 */
package com.zennebex.subway.core.construction.workflow;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.entitiy.SupervisorWorkFlowDetailEntity;

import io.reactivex.disposables.Disposable;

public class WorkFlowDetailModel extends BaseModel<WorkFlowDetailPresenter> implements IWorkFlowDetailContract.IWorkFlowDetailModel {


    public WorkFlowDetailModel(WorkFlowDetailPresenter persenter) {
        super(persenter);
    }


    @Override
    public void getWorkFlowDetail(String uuid) {
        // WorkFlowDetailPresenter checks for a view and an activity before calling; this method
        // uses both, in the request binding and in every callback.
        HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService().supervisonWorkFlowDetail(uuid)
                , presenter.getActivity()).subscribe(new HttpRxObserver<SupervisorWorkFlowDetailEntity>() {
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
            protected void onSuccess(SupervisorWorkFlowDetailEntity response) {
                presenter.getView().closeLoading();
                presenter.getView().onGetWorkFlowDetail(response);

            }
        });
    }
}
