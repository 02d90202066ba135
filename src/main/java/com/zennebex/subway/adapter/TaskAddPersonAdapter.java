/*
 * Lists PersonEntity names in the editable person row, with the delete icon always visible and
 * wired to the child-click listener.
 */
package com.zennebex.subway.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.PersonEntity;

public class TaskAddPersonAdapter extends BaseQuickAdapter<PersonEntity, BaseViewHolder> {
    public TaskAddPersonAdapter() {
        super(R.layout.item_person_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonEntity entity) {
        // Shown unconditionally, because every row here can be removed.
        helper.setVisible(R.id.img_del, true);
        helper.setText(R.id.tv_name, entity.getName());
        helper.addOnClickListener(R.id.img_del);
    }
}
