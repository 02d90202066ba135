/*
 * Contract for the content list screen: the presenter and model take the same parent ID, type and
 * level arguments, and the view receives the loaded list through onGetContentList.
 */
package com.zennebex.subway.core.director.task.content;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.ContentEntity;

import java.util.List;

public interface IContentContract {

    interface IContentView extends IBaseView {
        void onGetContentList(List<ContentEntity> contentEntityList);
    }

    interface IContentPresenter {
        void getContentList(String parentId, int type, int level);
    }

    interface IContentModel {
        void getContentList(String parentId, int type, int level);
    }
}
