/*
 * Runs a keyword search over content and sends the matching entries to the search view. The
 * keyword goes unchanged to the content service's search call, wrapped by HttpRxObservable with
 * the presenter's activity, and the result is consumed by an HttpObserver. Its callbacks show
 * loading on start, then close it before reporting either the result list or an error toast.
 */
package com.zennebex.subway.core.director.task.content;

import com.zennebex.subway.core.base.BaseModel;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpObserver;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.entitiy.ContentEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ContentSearchModel extends BaseModel<ContentSearchPresenter> implements IContentSearchContract.IContentSearchModel {

    public ContentSearchModel(ContentSearchPresenter presenter) {
        super(presenter);
    }

    @Override
    public void search(String keyword) {
        // Skips the search entirely when the presenter, activity or view is missing, as the
        // callbacks use presenter.getView().
        if (presenter == null || presenter.getActivity() == null || presenter.getView() == null) {
            return;
        }

        HttpRxObservable.getObservable(ApiService.getInstance().getContentService().search(keyword),
                presenter.getActivity()).subscribe(new HttpObserver<List<ContentEntity>>() {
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
                presenter.getView().closeLoading();
                presenter.getView().onSearchContent(response);
            }
        });
    }
}
