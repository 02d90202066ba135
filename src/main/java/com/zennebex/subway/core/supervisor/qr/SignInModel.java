/*
 * Sends a sign-in request for a uuid through the shared HTTP observable wrapper and reports
 * progress to the presenter's view. The view shows loading while the call runs. It then gets
 * either a toast with the error's code and message or the onSignIn callback.
 */
package com.zennebex.subway.core.supervisor.qr;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.utils.L;

import io.reactivex.disposables.Disposable;

public class SignInModel extends BaseModel<SignInPersenter> implements ISignInContract.ISignInModel {
    public SignInModel(SignInPersenter presenter) {
        super(presenter);
    }

    @Override
    public void signIn(String uuid) {
        // Returns without a request if the presenter, its view or its activity is null, because
        // every callback below calls presenter.getView() and the activity is handed to
        // getObservable with the request.
        if (presenter == null || presenter.getView() == null || presenter.getActivity() == null) return;
        L.e("qr SignInModel signIn uuid = " + uuid);
        HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService().signIn(uuid), presenter.getActivity())
                .subscribe(new HttpRxObserver<String>() {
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
                        presenter.getView().onSignIn();
                    }
                });
    }
}
