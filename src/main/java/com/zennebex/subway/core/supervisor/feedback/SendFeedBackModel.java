/*
 * Posts a supervisor feedback with its file uuids, file type, content and safety flag. Loading is
 * shown while the request runs, and the view's onSendFeedBack is called on success.
 */
package com.zennebex.subway.core.supervisor.feedback;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpObserver;
import com.zennebex.subway.data.http.observer.HttpRxObservable;

import io.reactivex.disposables.Disposable;

/**
 * @类描述：用于发送意见反馈的Model
 */
public class SendFeedBackModel extends BaseModel<SendFeedBackPresenter> implements ISendFeedBackContract.ISendFeedBackModel {
    public SendFeedBackModel(SendFeedBackPresenter presenter) {
        super(presenter);
    }

    @Override
    public void sendFeedBack(int loophole, String fileIds, int fileType, String content) {
        // Nothing is sent while isEmpty() is true, so the view gets neither loading nor a
        // callback.
        if (!isEmpty()) {
            HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService().supervisorSendFeedBack(loophole, fileIds, fileType, content), presenter.getActivity())
                    .subscribe(new HttpObserver<String>() {
                        @Override
                        protected void onStart(Disposable d) {
                            presenter.getView().showLoading();
                        }

                        @Override
                        protected void onError(ApiException e) {
                            presenter.getView().closeLoading();
                            // The error code and message go to the view as a toast.
                            presenter.getView().showToast(e.getCode(), e.getMsg());
                        }

                        @Override
                        protected void onSuccess(String response) {
                            presenter.getView().closeLoading();
                            presenter.getView().onSendFeedBack();
                        }
                    });
        }
    }
}
