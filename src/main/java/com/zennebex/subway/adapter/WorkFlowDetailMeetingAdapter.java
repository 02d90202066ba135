/*
 * Fills the same item_work_flow_detail_content cell as the content adapter, with the same name and
 * feedback-label rules, for the meeting participant list; convert runs once for each bound row.
 */
package com.zennebex.subway.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.WorkFlowDetailPersonEntity;

public class WorkFlowDetailMeetingAdapter extends BaseQuickAdapter<WorkFlowDetailPersonEntity, BaseViewHolder> {

    public WorkFlowDetailMeetingAdapter() {
        super(R.layout.item_work_flow_detail_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkFlowDetailPersonEntity item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvName.setText(item.getName() == null ? "" : item.getName());
        // Feedback 0 gives the not-fed-back label; every other value, for example 2, gives the
        // fed-back label.
        tvStatus.setText(item.getFeedback() == 0 ? "(未反馈)" : "(已反馈)");
    }
}
