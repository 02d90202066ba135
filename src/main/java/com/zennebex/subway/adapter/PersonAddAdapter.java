/*
 * Shows PersonAddEntity rows with name, phone and job on striped backgrounds. Taps on the
 * check-type area go to the adapter's child-click listener.
 */
package com.zennebex.subway.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.PersonAddEntity;
import com.zennebex.subway.utils.StringUtils;

public class PersonAddAdapter extends BaseQuickAdapter<PersonAddEntity, BaseViewHolder> {
    public PersonAddAdapter() {
        super(R.layout.item_person_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonAddEntity item) {
        RelativeLayout llBg = helper.getView(R.id.ll_item_bg);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvAccountType = helper.getView(R.id.tv_account_type);
        int position = helper.getAdapterPosition() + 1;
        tvName.setText(StringUtils.isEmpty(item.getName())?"":item.getName());
        tvPhone.setText(StringUtils.isEmpty(item.getPhone())?"":item.getPhone());
        tvAccountType.setText(StringUtils.isEmpty(item.getJob())?"":item.getJob());
        // Odd adapter positions are gray and even ones transparent, so positions 0 and 2 are clear
        // and 1 and 3 are gray. Both branches set the background because rows are recycled.
        if (helper.getAdapterPosition() % 2 == 1) {
            llBg.setBackgroundResource(R.color.item_gray);
        } else {
            llBg.setBackgroundResource(android.R.color.transparent);
        }
        // The listener receives the row position, which identifies which person's type area was
        // tapped.
        helper.addOnClickListener(R.id.ll_check_type);
    }
}
