/*
 * Presenter for the content list screen. It creates its own ContentModel bound to this presenter
 * and passes the parent UUID, data type and level through unchanged once the view and activity are
 * both present. Results come back to the view from the model's observer.
 */
package com.zennebex.subway.core.director.task.content;

import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.base.BasePresenter;

public class ContentPresenter extends BasePresenter<IContentContract.IContentView, BaseActivity>
        implements IContentContract.IContentPresenter {

    private final IContentContract.IContentModel model;

    public ContentPresenter(IContentContract.IContentView view, BaseActivity activity) {
        super(view, activity);
        model = new ContentModel(this);
    }

    @Override
    public void getContentList(String parentUuid, int dataType, int level) {
        if (getView() == null || getActivity() == null) {
            return;
        }

        model.getContentList(parentUuid, dataType, level);
    }
}
