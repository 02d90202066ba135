/*
 * Fetches one content item's detail for a content UUID and reports back through the presenter's
 * view. The request comes from the shared ApiService content service and is wrapped by
 * HttpRxObservable with the presenter's activity. The observer shows loading in onStart, then
 * closes it before handing over either the entity or an error toast.
 */
package com.zennebex.subway.core.director.task.content;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.entitiy.ContentDetailEntity;

import io.reactivex.disposables.Disposable;

public class ContentDetailModel extends BaseModel<ContentDetailPresenter> implements IContentDetailContract.IContentDetailModel {

    public ContentDetailModel(ContentDetailPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getContentDetail(String contentUuid) {
        // Returns without requesting anything if the presenter, activity or view is missing,
        // because the callbacks below all call presenter.getView().
        if (presenter == null || presenter.getActivity() == null || presenter.getView() == null) {
            return;
        }

        HttpRxObservable.getObservable(ApiService.getInstance().getContentService().getContentDetail(contentUuid),
                presenter.getActivity()).subscribe(new HttpRxObserver<ContentDetailEntity>() {
            @Override
            protected void onStart(Disposable disposable) {
                presenter.getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                presenter.getView().closeLoading();
                // The error's code and message are passed straight to the view's toast.
                presenter.getView().showToast(e.getCode(), e.getMsg());
            }

            @Override
            protected void onSuccess(ContentDetailEntity response) {
                presenter.getView().closeLoading();
                presenter.getView().onGetContentDetail(response);
            }
        });
    }
}
