/*
 * Shows each ContentEntity's data name in an item_content row.
 */
package com.zennebex.subway.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.ContentEntity;

public class ContentAdapter extends BaseQuickAdapter<ContentEntity, BaseViewHolder> {
    public ContentAdapter() {
        super(R.layout.item_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentEntity item) {
        // The name is set directly, with no blank fallback for a null value.
        helper.setText(R.id.tv_name, item.getDataName());
    }
}
