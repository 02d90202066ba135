/*
 * Loads one feedback record for a workflow problem from the network and passes the outcome to the
 * presenter's view. getFeedBack requests the director feedback detail by problem UUID and
 * subscribes through HttpRxObservable, bound to the presenter's activity. The observer shows a
 * loading indicator on start. It then closes the indicator and either shows an error toast or
 * hands the entity to the view.
 */
package com.zennebex.subway.core.director.workflow.feedback;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.entitiy.FeedBackEntity;

import io.reactivex.disposables.Disposable;

public class FeedBackModel extends BaseModel<FeedBackPresenter> implements IFeedBackContract.IFeedBackModel {
    public FeedBackModel(FeedBackPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getFeedBack(String problemUuid) {
        // Returns without a request whenever the inherited isEmpty check is true, because the
        // callbacks below use the presenter's view without a guard.
        if (isEmpty()) {
            return;
        }
        HttpRxObservable.getObservable(ApiService.getInstance()
                        .getWorkFlowAPiService().directorFeedBackDetail(problemUuid),
                        presenter.getActivity())
                .subscribe(new HttpRxObserver<FeedBackEntity>() {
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
                        presenter.getView().onGetFeedBack(response);
                    }
                });
    }
}
