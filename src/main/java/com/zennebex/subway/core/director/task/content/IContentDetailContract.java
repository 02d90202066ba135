/*
 * Contract for the content detail screen: the presenter and model both take one ID string, and the
 * view gets the loaded detail entity through onGetContentDetail.
 */
package com.zennebex.subway.core.director.task.content;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.ContentDetailEntity;

public interface IContentDetailContract {

    interface IContentDetailView extends IBaseView {
        void onGetContentDetail(ContentDetailEntity contentDetailEntity);
    }

    interface IContentDetailPresenter {
        void getContentDetail(String id);
    }

    interface IContentDetailModel {
        void getContentDetail(String id);
    }
}
