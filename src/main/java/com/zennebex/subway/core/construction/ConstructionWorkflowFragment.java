/*
 * Construction-side task list that reuses the supervisor list and overrides only the row click,
 * choosing a review screen by the entity's isRead value.
 */
package com.zennebex.subway.core.construction;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.core.supervisor.SupervisorWorkflowFragment;
import com.zennebex.subway.entitiy.WorkFlowEntity;

/**
 * 施工方的任务列表：未提交的任务打开审核材料提交，已提交的打开审核结果
 */
public class ConstructionWorkflowFragment extends SupervisorWorkflowFragment {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for an out-of-range position, and the click is then ignored.
        WorkFlowEntity entity = (WorkFlowEntity) adapter.getItem(position);
        if (entity != null) {
            // Only isRead 0 opens the submission screen; any other value opens the result screen.
            // Both receive just the uuid.
            if (entity.getIsRead() == 0) {
                AuditDetailActivity.start(getBaseActivity(), entity.getUuid());
            } else {
                AuditDetailOverActivity.start(getBaseActivity(), entity.getUuid());
            }
        }
    }
}
