/*
 * Fetches the feedback list over HTTP for FeedBackPersenter, which creates this model with itself
 * as the presenter. getFeedBackList wraps the API call in HttpRxObservable, bound to the
 * presenter's activity, and drives the presenter's view through the observer. It shows a loading
 * indicator on start and closes it on both error and success, then shows either a toast or the
 * received list.
 */
package com.zennebex.subway.core.construction.feedback;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.entitiy.WorkFlowEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FeedBackModel extends BaseModel<FeedBackPersenter> implements IFeedBackContract.IFeedBackModel {


    public FeedBackModel(FeedBackPersenter persenter) {
        super(persenter);
    }


    @Override
    public void getFeedBackList(String cutTime, String infoType) {
        // When the base model's isEmpty check holds, the request is skipped entirely, so the view
        // gets no loading indicator and no callback.
        if (isEmpty())
            return;

        HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService().getSupervisonFeedBackList(cutTime, infoType)
                , presenter.getActivity()).subscribe(new HttpRxObserver<List<WorkFlowEntity>>() {
            @Override
            protected void onStart(Disposable disposable) {
                presenter.getView().showLoading();
            }

            @Override
            protected void onError(ApiException ex) {
                presenter.getView().closeLoading();
                // An error reaches the view only as a toast with the ApiException code and
                // message; onGetFeedBackList is not called on this path.
                presenter.getView().showToast(ex.getCode(), ex.getMsg());
            }

            @Override
            protected void onSuccess(List<WorkFlowEntity> response) {
                presenter.getView().closeLoading();
                presenter.getView().onGetFeedBackList(response);
            }
        });
    }
}
