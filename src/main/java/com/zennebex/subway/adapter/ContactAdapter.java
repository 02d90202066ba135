/*
 * Renders Contacts in a selectable row with a letter avatar, name, phone and a check mark, and
 * collects the checked entries. Selection state lives on each Contacts object and is only read
 * here, so a change to isCheck shows on the next bind of that row.
 */
package com.zennebex.subway.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.Contacts;
import com.zennebex.subway.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<Contacts, BaseViewHolder> {
    public ContactAdapter() {
        super(R.layout.item_person_add_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contacts entity) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView imgSelect= helper.getView(R.id.img_select);
        AvatarImageView imgHead= helper.getView(R.id.img_head);
        TextView tvPhone= helper.getView(R.id.tv_phone);


        // The avatar text is the first character of the name, or none for a nameless contact. The
        // full name is passed as the color seed.
        imgHead.setTextAndColorSeed(StringUtils.isEmpty(entity.getName())?"":entity.getName().substring(0,1), entity.getName());
        // The phone is passed as is, with no blank fallback, unlike the name.
        tvPhone.setText(entity.getPhone());
        tvName.setText(StringUtils.isEmpty(entity.getName())?"":entity.getName());
        // GONE rather than INVISIBLE, and set on every bind, so a recycled row never keeps an old
        // check mark.
        imgSelect.setVisibility(entity.isCheck()?View.VISIBLE:View.GONE);
    }

    /**
     * Returns a new list of checked contacts in adapter order. It is empty, not null, when the
     * data is null or nothing is checked.
     */
    public List<Contacts> getCheckList(){
        List<Contacts> contactsList=new ArrayList<>();
        if(mData!=null&&mData.size()>0){
            for(Contacts entity:mData){
                if(entity.isCheck()){
                    contactsList.add(entity);
                }
            }
        }
        return contactsList;
    }
}
