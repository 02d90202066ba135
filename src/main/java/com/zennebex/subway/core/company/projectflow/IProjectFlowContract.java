/*
 * Defines the roles for loading the project list: a view that receives the loaded ProjectEntity
 * list, and a presenter and a model that both start the request.
 */
package com.zennebex.subway.core.company.projectflow;

import com.zennebex.subway.core.base.IBaseView;
import com.zennebex.subway.entitiy.ProjectEntity;

import java.util.List;

public interface IProjectFlowContract {

    interface IProjectFlowView extends IBaseView {
        void onGetProjectFlow(List<ProjectEntity> entityList);
    }

    interface IProjectFlowPresenter {
        void getProjectList();
    }

    interface IProjectFlowModel {
        void getProjectList();
    }
}
