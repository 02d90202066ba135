/*
 * Groups the view, model and presenter interfaces for fetching a task person list, where the view
 * receives the loaded TaskPersonListEntity.
 */
package com.zennebex.subway.core.common.personlist;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.TaskPersonListEntity;

public interface IPersonListContract {

    interface IPersonListView extends IBaseView {

        void onGetPersonList(TaskPersonListEntity itemList);

    }

    interface IPersonListModel {

        void getPersonList();

    }

    interface IPersonListPresenter {

        void getPersonList();

    }
}
