/*
 * Sends add-person requests, for one person or for a batch, through the person service and reports
 * the outcome to the presenter's view. Each request is wrapped by HttpRxObservable together with
 * the presenter's activity. It is subscribed with an HttpRxObserver whose callbacks drive the
 * view: showLoading on start, closeLoading plus a toast with the ApiException's code and message
 * on error, and closeLoading plus a completion callback on success. The presenter validates input
 * before calling in, so this class checks nothing beyond the presenter and view being present.
 */
package com.zennebex.subway.core.director.person.add;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.entitiy.AddPersonParam;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AddPersonModel extends BaseModel<AddPersonPresenter> implements IAddPersonContract.IAddPersonModel {

    public AddPersonModel(AddPersonPresenter presenter) {
        super(presenter);
    }

    @Override
    public void addPerson(String name, String phone, int type) {
        // Nothing is sent if the presenter or its view is missing, since every callback below
        // reaches the view through the presenter.
        if (presenter != null && presenter.getView() != null) {
            HttpRxObservable.getObservable(ApiService.getInstance()
                            .getPersonService()
                            .addPerson(name, phone, type),
                    presenter.getActivity())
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
                            // Loading is closed on both the success and error paths, so the
                            // indicator comes down whichever way the request ends.
                            presenter.getView().closeLoading();
                            presenter.getView().onAddPersonListener();
                        }
                    });
        }
    }

    @Override
    public void addPersonMore(List<AddPersonParam> paramList) {
        if (presenter != null && presenter.getView() != null) {
            HttpRxObservable.getObservable(ApiService.getInstance()
                            .getPersonService()
                            .addMorePerson(new Gson().toJson(paramList)),
                    presenter.getActivity())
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
                            presenter.getView().onAddPersonMoreListener();
                        }
                    });
        }
    }
}
