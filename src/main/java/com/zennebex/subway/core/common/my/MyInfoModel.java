/*
 * Fetches personal info from the user API and reports it to the view reached through the
 * presenter. The observer shows loading when the request starts and closes it on both error and
 * success. It closes it before the toast or the result reaches the view.
 */
package com.zennebex.subway.core.common.my;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.entitiy.MyInfoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyInfoModel extends BaseModel<MyInfoPresenter> implements IMyContact.IMyInfoModel {


    public MyInfoModel(MyInfoPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getMyInfo() {
        // Same checks as BaseModel.isEmpty, written out by hand; if the presenter, view or
        // activity is missing, no request is sent.
        if (presenter == null || presenter.getView() == null || presenter.getActivity() == null) {
            return;
        }

        // Uses HttpRxObserver rather than the HttpObserver used for feedback detail; both are
        // driven here through onStart, onError and onSuccess.
        Observer<MyInfoEntity> observer = new HttpRxObserver<MyInfoEntity>() {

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
            protected void onSuccess(MyInfoEntity response) {
                presenter.getView().closeLoading();
                presenter.getView().onGetMyInfoListener(response);
            }
        };

        HttpRxObservable.getObservable(ApiService.getInstance().getUserApiService().getMyInfo(),
                presenter.getActivity()).subscribe(observer);

    }
}
