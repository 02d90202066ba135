/*
 * Fetches one active feedback entry over HTTP and reports it to the view reached through the
 * presenter. The observer drives the loading indicator: it shows it when the request starts and
 * closes it on both error and success. It closes it before the toast or the result reaches the
 * view.
 */
package com.zennebex.subway.core.common.feedback;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpObserver;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.entitiy.FeedBackEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedBackDetailModel extends BaseModel<FeedBackDetailPresenter> implements IFeedBackDetailContract
        .IFeedBackDetailModel {


    public FeedBackDetailModel(FeedBackDetailPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getFeedBackDetail(String uuid) {
        // Without a presenter, activity or view there is nowhere to report, so no request is made.
        if (isEmpty()) {
            return;
        }

        Observer<FeedBackEntity> observer = new HttpObserver<FeedBackEntity>() {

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
            protected void onSuccess(FeedBackEntity response) {
                presenter.getView().closeLoading();
                presenter.getView().onGetFeedBackDetail(response);
            }
        };

        // The presenter's activity is handed to HttpRxObservable along with the request, and
        // subscribing here is what starts the call.
        HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService()
                .getActiveFeedBackDetail(uuid), presenter.getActivity()).subscribe(observer);
    }
}
