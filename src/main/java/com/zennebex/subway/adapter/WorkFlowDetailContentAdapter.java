/*
 * Binds each person entity to a grid cell of item_work_flow_detail_content, showing the name and a
 * feedback status label; BaseQuickAdapter calls convert once for each bound row.
 */
package com.zennebex.subway.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.WorkFlowDetailPersonEntity;

public class WorkFlowDetailContentAdapter extends BaseQuickAdapter<WorkFlowDetailPersonEntity, BaseViewHolder> {

    public WorkFlowDetailContentAdapter() {
        super(R.layout.item_work_flow_detail_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkFlowDetailPersonEntity item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvName.setText(item.getName() == null ? "" : item.getName());
        // Only a feedback value of exactly 0 shows the not-fed-back label; any other value, such
        // as 1 or -1, shows the fed-back label.
        tvStatus.setText(item.getFeedback() == 0 ? "(未反馈)" : "(已反馈)");
    }
}
