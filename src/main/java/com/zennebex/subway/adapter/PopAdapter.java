/*
 * Binds PopEntity names to item_pop rows and marks the checked entry through the TextView's
 * selected state.
 */
package com.zennebex.subway.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.PopEntity;

public class PopAdapter extends BaseQuickAdapter<PopEntity, BaseViewHolder> {

    public PopAdapter() {
        super(R.layout.item_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopEntity item) {
        TextView tvTitle= helper.getView(R.id.tv_name);
        tvTitle.setText(item.getName());
        // Sets the selected state from isCheck on every bind, so any state-based styling in the
        // layout follows the current item.
        tvTitle.setSelected(item.isCheck());
    }
}
