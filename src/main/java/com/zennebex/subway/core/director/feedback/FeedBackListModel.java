/*
 * Requests the feedback list from the work-flow API, passing the publish-time and read filters,
 * and reports progress to the presenter's view. When the request starts, the view shows a loading
 * indicator. On either outcome the indicator is closed, and then the view gets either a toast with
 * the error code and message or the returned list.
 */
package com.zennebex.subway.core.director.feedback;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpObserver;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.entitiy.WorkFlowEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FeedBackListModel extends BaseModel<FeedBackListPresenter> implements IFeedBackListContract.IFeedBackListModel {

    public FeedBackListModel(FeedBackListPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getFeedBackList(String pubTime, String isRead) {
        // Returns without making a request when the base model's isEmpty() check holds, so none of
        // the view callbacks below run.
        if (isEmpty()) {
            return;
        }
        // The request is bound to the presenter's activity.
        HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService().getActiveFeedBackList(pubTime, isRead), presenter.getActivity())
                .subscribe(new HttpObserver<List<WorkFlowEntity>>() {
                    @Override
                    protected void onStart(Disposable d) {
                        presenter.getView().showLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Loading is closed before the toast so the indicator does not stay on
                        // screen after a failure.
                        presenter.getView().closeLoading();
                        presenter.getView().showToast(e.getCode(), e.getMsg());
                    }

                    @Override
                    protected void onSuccess(List<WorkFlowEntity> response) {
                        presenter.getView().closeLoading();
                        presenter.getView().onGetFeedBackList(response);
                    }
                });
    }
}
