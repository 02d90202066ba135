/*
 * Selectable list of PersonEntity names with a check mark for checked entries. getCheckList
 * gathers the checked entries from the objects' own isCheck state.
 */
package com.zennebex.subway.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.PersonEntity;
import com.zennebex.subway.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskPersonAdapter extends BaseQuickAdapter<PersonEntity, BaseViewHolder> {
    public TaskPersonAdapter() {
        super(R.layout.item_task_person_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonEntity item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView imgSelect= helper.getView(R.id.img_select);
        tvName.setText(StringUtils.isEmpty(item.getName())?"":item.getName());
        // GONE when unchecked, and set on every bind, so recycled rows show only the current
        // entity's state.
        imgSelect.setVisibility(item.isCheck()?View.VISIBLE:View.GONE);
    }

    /**
     * Returns a new list of checked people in adapter order. It is empty, not null, when the data
     * is null or nothing is checked.
     */
    public List<PersonEntity> getCheckList(){
        List<PersonEntity> contactsList=new ArrayList<>();
        if(mData!=null&&mData.size()>0){
            for(PersonEntity entity:mData){
                if(entity.isCheck()){
                    contactsList.add(entity);
                }
            }
        }
        return contactsList;
    }
}
