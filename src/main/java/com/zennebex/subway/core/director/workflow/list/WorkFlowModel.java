/*
 * Fetches the director's workflow list from the person service, filtered by three strings, and
 * passes the result to the presenter's view. Each request is bound to the presenter's activity
 * through HttpRxObservable. The observer shows loading on start and closes it on error, success
 * and completion. Errors appear as a toast and a successful list goes to the view.
 */
package com.zennebex.subway.core.director.workflow.list;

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
    public void getWorkFlow(String cutTime, String infoType, String infoLevel) {
        // Returns without a request unless presenter, view and activity are all present, since the
        // subscription needs the activity and every callback calls the view.
        if (null == presenter || null == presenter.getView() || null == presenter.getActivity()) {
            return;
        }
        HttpRxObservable.getObservable(ApiService.getInstance().getPersonService()
                        .getDirectorWorkFlowList(cutTime, infoType, infoLevel),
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
                        // Runs the base observer's completion handling before closing the loading
                        // indicator here.
                        super.onComplete();
                        presenter.getView().closeLoading();
                    }
                });
    }
}
