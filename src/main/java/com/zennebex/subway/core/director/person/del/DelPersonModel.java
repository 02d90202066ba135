/*
 * Sends a delete request for one account through the person service and reports the result to the
 * presenter's view. On start it calls showLoading; on error it calls closeLoading and shows a
 * toast with the ApiException's code and message; on success it calls closeLoading and then
 * onDelPersonListener.
 */
package com.zennebex.subway.core.director.person.del;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;

import io.reactivex.disposables.Disposable;

public class DelPersonModel extends BaseModel<DelPersonPresenter> implements IDelPersonContract.IDelPersonModel {
    public DelPersonModel(DelPersonPresenter presenter) {
        super(presenter);
    }

    @Override
    public void delPerson(String accountUuid) {
        // Unlike the add and verify models, this also requires the presenter's activity, which
        // goes to HttpRxObservable with the request. If any of the three is missing the call does
        // nothing and the view gets no callback.
        if (presenter != null && presenter.getActivity() != null && presenter.getView() != null) {
            HttpRxObservable.getObservable(
                    ApiService.getInstance().getPersonService().delPerson(accountUuid),
                    presenter.getActivity()
            ).subscribe(new HttpRxObserver<String>() {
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
                protected void onSuccess(String response) {
                    presenter.getView().closeLoading();
                    presenter.getView().onDelPersonListener();
                }
            });
        }
    }
}
