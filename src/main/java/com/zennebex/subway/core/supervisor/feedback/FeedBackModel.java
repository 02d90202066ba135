/*
 * Loads the supervisor feedback list for a publish time and an info level and passes the result to
 * the presenter's view. The view's loading indicator is shown when the request starts and closed
 * on both success and error.
 */
package com.zennebex.subway.core.supervisor.feedback;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.entitiy.WorkFlowEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @类描述：意见反馈的Model
 */
public class FeedBackModel extends BaseModel<FeedBackPersenter> implements IFeedBackContract.IFeedBackModel {

    public FeedBackModel(FeedBackPersenter presenter) {
        super(presenter);
    }

    /**
     * Does nothing while isEmpty() is true. The request is tied to the presenter's activity
     * lifecycle.
     */
    @Override
    public void getFeedBackList(String pubTime, String infoLevel) {
        if (!isEmpty()) {
            HttpRxObservable.getObservable(ApiService.getInstance().getWorkFlowAPiService().getSupervisonFeedBackList(pubTime, infoLevel), presenter.getActivity())
                    .subscribe(new HttpRxObserver<List<WorkFlowEntity>>() {

                        @Override
                        protected void onStart(Disposable d) {
                            // Reached through the presenter, so the model never holds a view of
                            // its own.
                            presenter.getView().showLoading();
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // Loading is closed first, so an error does not leave the indicator on
                            // screen behind the toast.
                            presenter.getView().closeLoading();
                            presenter.getView().showToast(e.getCode(), e.getMsg());
                        }

                        @Override
                        protected void onSuccess(List<WorkFlowEntity> response) {
                            presenter.getView().closeLoading();
                            // The server's list goes to the view unchanged.
                            presenter.getView().onGetFeedBackList(response);
                        }
                    });
        }
    }
}
