/*
 * Fetches the number of feedback entries from the work-flow API and hands it to the presenter's
 * view. Unlike the list model, onStart and onError are empty. No loading indicator is shown, and
 * after a failure the view receives no callback at all.
 */
package com.zennebex.subway.core.director.feedback;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpObserver;
import com.zennebex.subway.data.http.observer.HttpRxObservable;

import io.reactivex.disposables.Disposable;

public class FeedBackNumberModel extends BaseModel<FeedBackNumberPresenter> implements IFeedBackNumberContract.IFeedBackNumberModel {

    public FeedBackNumberModel(FeedBackNumberPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getFeedBackNumber() {
        // Returns without a request when the base model's isEmpty() check holds.
        if (isEmpty()) {
            return;
        }
        HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService().getFeedBackNumber(), presenter.getActivity())
                .subscribe(new HttpObserver<Integer>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onSuccess(Integer response) {
                        // The count goes to the view exactly as the request delivered it.
                        presenter.getView().onGetFeedBackNumber(response);
                    }
                });
    }
}
