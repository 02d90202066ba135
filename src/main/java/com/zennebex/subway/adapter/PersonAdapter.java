/*
 * Selectable list of MyPersonEntity rows that reuses the contact item layout. Each row shows the
 * account name and a check mark when the entity is selected, and getCheckList gathers the selected
 * entities.
 */
package com.zennebex.subway.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.MyPersonEntity;
import com.zennebex.subway.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonAdapter extends BaseQuickAdapter<MyPersonEntity, BaseViewHolder> {
    public PersonAdapter() {
        super(R.layout.item_person_add_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPersonEntity entity) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView imgSelect= helper.getView(R.id.img_select);
        tvName.setText(StringUtils.isEmpty(entity.getAccountName())?"":entity.getAccountName());
        // Set on every bind from isSelect, so a recycled row shows only the current entity's
        // state.
        imgSelect.setVisibility(entity.isSelect()?View.VISIBLE:View.GONE);
    }

    /**
     * Returns a new list of selected people in adapter order. It is empty, not null, when the data
     * is null or nothing is selected.
     */
    public List<MyPersonEntity> getCheckList(){
        List<MyPersonEntity> contactsList=new ArrayList<>();
        if(mData!=null&&mData.size()>0){
            for(MyPersonEntity entity:mData){
                if(entity.isSelect()){
                    contactsList.add(entity);
                }
            }
        }
        return contactsList;
    }
}
