/*
 * Sends one feedback submission for SendFeedBackPresenter, which creates this model with itself as
 * owner. sendFeedBack wraps the API call in HttpRxObservable, tied to the presenter's activity,
 * and reports through the presenter's view. It shows loading on start and closes it on error or
 * success, followed by a toast or onSendFeedBack.
 */
package com.zennebex.subway.core.construction.feedback;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpObserver;
import com.zennebex.subway.data.http.observer.HttpRxObservable;

import io.reactivex.disposables.Disposable;

public class SendFeedBackModel extends BaseModel<SendFeedBackPresenter> implements ISendFeedBackContract.ISendFeedBackModel {


    public SendFeedBackModel(SendFeedBackPresenter presenter) {
        super(presenter);
    }


    /***最终上传*/
    @Override
    public void sendFeedBack(int infoLevel, String file, int fileType, String content) {
        // When the base model's isEmpty check holds, there is no request, no loading indicator and
        // no callback.
        if (isEmpty()) return;

        HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService().supervisorSendFeedBack(infoLevel, file, fileType, content)
                , presenter.getActivity()).subscribe(new HttpObserver<String>() {
            @Override
            protected void onStart(Disposable disposable) {
                presenter.getView().showLoading();
            }

            @Override
            protected void onError(ApiException ex) {
                presenter.getView().closeLoading();
                presenter.getView().showToast(ex.getCode(), ex.getMsg());
            }

            @Override
            protected void onSuccess(String response) {
                presenter.getView().closeLoading();
                presenter.getView().onSendFeedBack();
            }
        });
    }
}
