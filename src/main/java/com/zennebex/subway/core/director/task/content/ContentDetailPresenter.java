/*
 * Entry point the detail screen calls. It owns a ContentDetailModel built with this presenter, so
 * the model reads the view and activity through it. Requests are forwarded only while both the
 * view and the activity are attached, and the result returns to the view from the model's
 * observer.
 */
package com.zennebex.subway.core.director.task.content;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class ContentDetailPresenter extends BasePresenter<IContentDetailContract.IContentDetailView, BaseActivity>
        implements IContentDetailContract.IContentDetailPresenter {

    private final IContentDetailContract.IContentDetailModel model;

    public ContentDetailPresenter(IContentDetailContract.IContentDetailView view, BaseActivity activity) {
        super(view, activity);
        model = new ContentDetailModel(this);
    }

    @Override
    public void getContentDetail(String contentUuid) {
        if (getActivity() == null || getView() == null) {
            return;
        }

        model.getContentDetail(contentUuid);
    }
}
