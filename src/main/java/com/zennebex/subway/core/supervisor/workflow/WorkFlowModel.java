/*
 * Loads the supervisor workflow list filtered by cut time, info type and a third filter, and
 * delivers the resulting WorkFlowEntity list to the view. Each request shows loading on start.
 * Errors become a toast with the exception's code and message.
 */
package com.zennebex.subway.core.supervisor.workflow;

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
    public void getWorkFlow(String cutTime, String infoType, String isRead) {
        // A null presenter, view or activity ends the call before any request is made, since every
        // callback dereferences the view.
        if (presenter == null || presenter.getView() == null
                || presenter.getActivity() == null) return;


        // The three filters are passed to supervisorWorkFlowList in the order received, the third
        // under the name isRead.
        HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService().supervisorWorkFlowList(cutTime, infoType, isRead), presenter.getActivity())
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

                    // Completion also closes loading, after the base class's own completion
                    // handling has run first.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        presenter.getView().closeLoading();
                    }
                });
    }
}
