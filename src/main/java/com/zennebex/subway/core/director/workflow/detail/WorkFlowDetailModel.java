/*
 * Fetches a director workflow detail by uuid from the workflow API and delivers it to the
 * presenter's view. Loading is shown when the request starts and closed on both error and success.
 */
package com.zennebex.subway.core.director.workflow.detail;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.entitiy.WorkFlowDetailEntity;

import io.reactivex.disposables.Disposable;

public class WorkFlowDetailModel extends BaseModel<WorkFlowDetailPresenter> implements IWorkFlowDetailContract.IWorkFlowModel {


    public WorkFlowDetailModel(WorkFlowDetailPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getWorkFlowDetail(String uuid) {
        // The request is made only when presenter, activity and view are all present, since the
        // callbacks below dereference the view and the activity is passed to getObservable.
        // Otherwise the call is dropped without any callback or message.
        if (presenter != null && presenter.getActivity() != null && presenter.getView() != null) {
            HttpRxObservable.getObservable(
                    ApiService.getInstance().getWorkFlowAPiService().directorWorkFlowDetail(uuid),
                    presenter.getActivity()
            ).subscribe(new HttpRxObserver<WorkFlowDetailEntity>() {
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
                protected void onSuccess(WorkFlowDetailEntity response) {
                    // The response is passed on as received, so the view must handle whatever the
                    // API returns.
                    presenter.getView().closeLoading();
                    presenter.getView().onGetWorkFlowDetail(response);
                }
            });
        }
    }
}
