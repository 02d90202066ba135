/*
 * Makes the two login network calls for LoginPresenter. Each call goes through HttpRxObservable,
 * bound to the presenter's activity, with an HttpRxObserver that shows loading on start. On
 * failure the observer closes loading and toasts the error code and message; on success it closes
 * loading and then calls the view. A successful login also stores the returned user and the phone
 * number locally before the view is told, so screens opened from onLoginSuccess can read them.
 */
package com.zennebex.subway.core.main.login;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.data.local.SettingLocalManager;
import com.zennebex.subway.data.local.UserLocalManger;
import com.zennebex.subway.entitiy.UserEntity;

import io.reactivex.disposables.Disposable;

public class LoginModel extends BaseModel<LoginPresenter> implements ILoginContract.ILoginModel {

    public LoginModel(LoginPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getMsgCode(String mobile) {

        // Nothing is sent without a presenter and a view, because the callbacks below call
        // presenter.getView() without checking it again.
        if (presenter != null && presenter.getView() != null) {

            HttpRxObserver<String> httpRxObserver = new HttpRxObserver<String>() {
                @Override
                protected void onStart(Disposable disposable) {
                    presenter.getView().showLoading();
                }

                @Override
                protected void onError(ApiException e) {
                    presenter.getView().showToast(e.getCode(), e.getMsg());
                    presenter.getView().closeLoading();
                }

                @Override
                protected void onSuccess(String response) {
                    // Loading is closed before the success callback, so the view can move on
                    // without the indicator still showing.
                    presenter.getView().closeLoading();
                    presenter.getView().onGetCodeSuccess();
                }
            };

            HttpRxObservable
                    .getObservable(ApiService.getInstance().getUserApiService().getMsgCode(mobile),
                            presenter.getActivity())
                    .subscribe(httpRxObserver);
        }
    }

    @Override
    public void login(String mobile, String code, int codeType, String registerId) {

        // Same guard as getMsgCode; codeType and the register id go to the server unchecked.
        if (presenter != null && presenter.getView() != null) {

            HttpRxObserver<UserEntity> httpRxObserver = new HttpRxObserver<UserEntity>() {
                @Override
                protected void onStart(Disposable disposable) {
                    presenter.getView().showLoading();
                }

                @Override
                protected void onError(ApiException e) {
                    presenter.getView().showToast(e.getCode(), e.getMsg());
                    presenter.getView().closeLoading();
                }

                @Override
                protected void onSuccess(UserEntity response) {
                    // The user is saved first, then the phone that WelcomeActivity later checks to
                    // choose login over the guide, and only then is the view notified.
                    UserLocalManger.update(response);
                    SettingLocalManager.saveLastPhone(mobile);
                    presenter.getView().closeLoading();
                    presenter.getView().onLoginSuccess(response);
                }
            };

            HttpRxObservable
                    .getObservable(ApiService.getInstance().getUserApiService()
                                    .codeLogin(mobile, code, codeType, registerId),
                            presenter.getActivity())
                    .subscribe(httpRxObserver);
        }
    }


}
