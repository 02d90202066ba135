/*
 * Contract for content search: the presenter and model share a keyword-only signature, and the
 * view receives the matching entries through onSearchContent.
 */
package com.zennebex.subway.core.director.task.content;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.ContentEntity;

import java.util.List;

public interface IContentSearchContract {

    interface IContentSearchView extends IBaseView {
        void onSearchContent(List<ContentEntity> contentEntityList);
    }

    interface IContentSearchPresenter {
        void search(String keyword);
    }

    interface IContentSearchModel {
        void search(String keyword);
    }
}
