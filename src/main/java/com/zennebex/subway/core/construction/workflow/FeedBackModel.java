/*
 * Sends feedback on one workflow item, given by uuid, for FeedBackPresenter. feedBack passes the
 * item uuid and the comma-joined file uuids to supervisorFeedBack, with fileType and loopholeNum
 * as strings. It reports through the presenter's view: loading on start, closed on either outcome,
 * then a toast for an ApiException or onFeedBack on success.
 */
package com.zennebex.subway.core.construction.workflow;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;

import io.reactivex.disposables.Disposable;

public class FeedBackModel extends BaseModel<FeedBackPresenter> implements IFeedBackContract.FeedBackModel {

    public FeedBackModel(FeedBackPresenter presenter) {
        super(presenter);
    }

    @Override
    public void feedBack(String uuid, String fileUuid, int fileType, int loopholeNum) {
        // Concatenating with an empty string turns the ints into decimal text, so fileType 2 and
        // loopholeNum 0 go out as "2" and "0".
        HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService().supervisorFeedBack(uuid, fileUuid, fileType + "", loopholeNum + "")
                , presenter.getActivity()).subscribe(new HttpRxObserver<String>() {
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
                presenter.getView().onFeedBack();
            }
        });
    }
}
