/*
 * Sends the logout request for LoginOutPresenter and reports to its view: loading while the call
 * runs, a toast with the error code and message on failure, and onLoginOut on success. No local
 * user or setting data is changed here; the response body is ignored.
 */
package com.zennebex.subway.core.main.login;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;

import io.reactivex.disposables.Disposable;

public class LoginOutModel extends BaseModel<LoginOutPresenter> implements ILoginOutContract.ILoginOutModel {
    public LoginOutModel(LoginOutPresenter presenter) {
        super(presenter);
    }

    @Override
    public void loginOut() {

        // The activity is checked here too because the request is bound to it below.
        if (presenter != null && presenter.getActivity() != null && presenter.getView() != null) {
            HttpRxObservable.getObservable(
                    ApiService.getInstance().getUserApiService().loginOut(), presenter.getActivity())
                    .subscribe(new HttpRxObserver<String>() {
                        @Override
                        protected void onStart(Disposable disposable) {
                            presenter.getView().showLoading();
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // Loading is closed before the toast, the reverse of LoginModel's
                            // error order; in both cases the indicator ends hidden.
                            presenter.getView().closeLoading();
                            presenter.getView().showToast(e.getCode(), e.getMsg());
                        }

                        @Override
                        protected void onSuccess(String response) {
                            presenter.getView().closeLoading();
                            // Only the view callback runs, so whatever reacts to logout must do so
                            // in onLoginOut.
                            presenter.getView().onLoginOut();
                        }
                    });
        }
    }
}
