/*
 * Loads the task person list over HTTP on behalf of a PersonListPresenter and reports loading
 * state, errors and the result back through that presenter's view.
 */
package com.zennebex.subway.core.common.personlist;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.entitiy.TaskPersonListEntity;

import io.reactivex.disposables.Disposable;

public class PersonListModel extends BaseModel<PersonListPresenter> implements
        IPersonListContract.IPersonListModel {

    public PersonListModel(PersonListPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getPersonList() {
        // The null checks run once, before the request; the callbacks below call
        // presenter.getView() again without checking it.
        if (presenter == null || presenter.getActivity() == null ||
                presenter.getView() == null) {
            return;
        }
        // The observable is built with the presenter's activity, and the observer shows loading on
        // start and closes it on both the error and success paths.
        HttpRxObservable.getObservable(ApiService.getInstance().getPersonService().getPersonList(),
                presenter.getActivity()).subscribe(new HttpRxObserver<TaskPersonListEntity>() {

            @Override
            protected void onStart(Disposable d) {
                presenter.getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                presenter.getView().closeLoading();
                // An error reaches the view as a toast built from the exception's code and
                // message; onGetPersonList is not called.
                presenter.getView().showToast(e.getCode(), e.getMsg());
            }

            @Override
            protected void onSuccess(TaskPersonListEntity response) {
                presenter.getView().closeLoading();
                presenter.getView().onGetPersonList(response);
            }
        });
    }
}
