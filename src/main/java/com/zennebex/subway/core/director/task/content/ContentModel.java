/*
 * Loads a list of content entries under a parent UUID, filtered by data type and level, and
 * delivers it to the list view. The presenter forwards the three values unchanged. This model
 * sends them to the content service, wraps the call with HttpRxObservable and the presenter's
 * activity, and subscribes an observer that shows and closes the view's loading indicator around
 * the request.
 */
package com.zennebex.subway.core.director.task.content;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.entitiy.ContentEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ContentModel extends BaseModel<ContentPresenter> implements IContentContract.IContentModel {

    public ContentModel(ContentPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getContentList(String parentUuid, int dataType, int level) {
        // No request is made when the presenter, activity or view is gone, since each callback
        // reaches presenter.getView().
        if (presenter == null || presenter.getActivity() == null || presenter.getView() == null) {
            return;
        }

        HttpRxObservable.getObservable(ApiService.getInstance().getContentService()
                .getContentList(parentUuid, dataType, level), presenter.getActivity())
                .subscribe(new HttpRxObserver<List<ContentEntity>>() {
            @Override
            protected void onStart(Disposable disposable) {
                presenter.getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                presenter.getView().closeLoading();
                presenter.getView().showToast(e.getCode(), e.getMsg());
            }

            @Override
            protected void onSuccess(List<ContentEntity> response) {
                // Loading closes before the list is handed over, just as it does on the error
                // path.
                presenter.getView().closeLoading();
                presenter.getView().onGetContentList(response);
            }
        });
    }
}
