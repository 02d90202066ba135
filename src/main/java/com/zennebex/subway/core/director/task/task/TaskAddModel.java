/*
 * Submits a new task to the work-flow service using the joined account UUIDs, content, info level,
 * type and cut time prepared by the presenter. The call is wrapped by HttpRxObservable with the
 * presenter's activity. The observer shows loading on start, closes it on either outcome, and
 * shows an error toast on failure.
 */
package com.zennebex.subway.core.director.task.task;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;

import io.reactivex.disposables.Disposable;

public class TaskAddModel extends BaseModel<TaskAddPresenter> implements ITaskAddContract.ITaskAddModel {

    public TaskAddModel(TaskAddPresenter presenter) {
        super(presenter);
    }

    @Override
    public void taskAdd(String accountUuids, String content, int infoLevel, int type, String cutTime) {
        // Nothing is sent if the presenter, activity or view is missing, because the callbacks
        // below all go through presenter.getView().
        if (presenter == null || presenter.getActivity() == null || presenter.getView() == null) {
            return;
        }

        HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService()
                .taskAdd(accountUuids, content, infoLevel, type, cutTime),
                presenter.getActivity()).subscribe(new HttpRxObserver<String>() {
            @Override
            protected void onStart(Disposable disposable) {
                presenter.getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                presenter.getView().closeLoading();
                presenter.getView().showToast(e.getCode(), e.getMsg());
            }

            // The String response body is not read; success is reported to the view with no data.
            @Override
            protected void onSuccess(String response) {
                presenter.getView().closeLoading();
                presenter.getView().onTaskAdd();
            }
        });
    }

}
