/*
 * Binds each ProjectEntity to an item_flow_company row, showing its director and its project name.
 */
package com.zennebex.subway.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.ProjectEntity;
import com.zennebex.subway.utils.StringUtils;

public class CompanyFlowAdapter extends BaseQuickAdapter<ProjectEntity, BaseViewHolder> {
    public CompanyFlowAdapter() {
        super(R.layout.item_flow_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectEntity item) {
        TextView mTextName = helper.getView(R.id.txt_name);
        TextView mContent = helper.getView(R.id.txt_content);
        // A director or project name that StringUtils.isEmpty treats as empty is shown as blank
        // text.
        mTextName.setText(StringUtils.isEmpty(item.getDirector())?"":item.getDirector());
        mContent.setText(StringUtils.isEmpty(item.getProjectName())?"":item.getProjectName());
    }
}
