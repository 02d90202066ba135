/*
 * Contract for adding a task. The presenter takes the chosen people as PersonEntity objects, while
 * the model takes them already joined into one accountUuids string. The view learns of success
 * only through onTaskAdd, which carries no data.
 */
package com.zennebex.subway.core.director.task.task;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.PersonEntity;

import java.util.List;

public interface ITaskAddContract {

    interface ITaskAddView extends IBaseView {
        void onTaskAdd();
    }

    interface ITaskAddPresenter {
        void taskAdd(List<PersonEntity> personEntityList, String content, int infoLevel, int type, String cutTime);
    }

    interface ITaskAddModel {
        void taskAdd(String accountUuids, String content, int infoLevel, int type, String cutTime);
    }
}
