/*
 * Posts supervisor feedback for one uuid together with an already joined string of uploaded file
 * uuids. As the request progresses, the view shows loading, then gets an error toast or its
 * onFeedBack callback.
 */
package com.zennebex.subway.core.supervisor.workflow;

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
    public void feedBack(String uuid, String fileUuids, int fileType, int loophole) {
        // fileType and loophole are turned into decimal strings by string concatenation before
        // being passed to supervisorFeedBack, so fileType 2 is sent as "2". The presenter's
        // activity goes to getObservable along with the request.
        HttpRxObservable.getObservable(ApiService.getInstance()
                        .getWorkFlowAPiService().supervisorFeedBack(uuid,
                        fileUuids, "" + fileType, "" + loophole), presenter.getActivity())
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
                        // closeLoading runs before onFeedBack, as it does before the toast in
                        // onError, so the indicator shown in onStart is dismissed before the view
                        // reacts.
                        presenter.getView().closeLoading();
                        presenter.getView().onFeedBack();
                    }
                });
    }
}
