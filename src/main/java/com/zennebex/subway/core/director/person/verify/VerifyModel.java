/*
 * Asks the person service to verify a mobile number and reports back through the presenter's view.
 * It uses the same pattern as the add and delete models: loading on start, a toast on error and a
 * callback on success.
 */
package com.zennebex.subway.core.director.person.verify;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;

import io.reactivex.disposables.Disposable;

public class VerifyModel extends BaseModel<VerifyPresenter> implements IVerifyContract.IVerifyModel {

    public VerifyModel(VerifyPresenter presenter) {
        super(presenter);
    }

    @Override
    public void verifyPersonIsAdd(String mobile) {
        if (presenter != null && presenter.getView() != null) {
            // The observer is built first and subscribed once the observable exists. Its onSuccess
            // ignores the response body, so a successful result leads to onVerify whatever its
            // content.
            HttpRxObserver<String> observer = new HttpRxObserver<String>() {
                @Override
                protected void onStart(Disposable d) {
                    presenter.getView().showLoading();
                }

                @Override
                protected void onError(ApiException e) {
                    // On error, loading is closed and the server's code and message are shown, and
                    // onVerify is not called.
                    presenter.getView().closeLoading();
                    presenter.getView().showToast(e.getCode(), e.getMsg());
                }

                @Override
                protected void onSuccess(String response) {
                    presenter.getView().closeLoading();
                    presenter.getView().onVerify();
                }
            };
            HttpRxObservable.getObservable(
                    ApiService.getInstance().getPersonService().verifyPerson(mobile),
                    presenter.getActivity()
            ).subscribe(observer);
        }
    }
}
