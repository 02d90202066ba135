/*
 * Sectioned list of people. Header rows show a title and an optional divider line. Item rows show
 * an account name and a delete icon, and one adapter-wide flag set through showDel controls that
 * icon on all item rows.
 */
package com.zennebex.subway.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.MyPersonEntity;
import com.zennebex.subway.entitiy.MyPersonSection;

public class DirectorMyPersonAdapter extends BaseSectionQuickAdapter<MyPersonSection, BaseViewHolder> {

    /**
     * Applies to all item rows at once and is false until showDel is called.
     */
    private boolean mIsShow;

    public DirectorMyPersonAdapter() {
        // The item layout comes first, then the header layout, and the adapter starts with no
        // data.
        super(R.layout.item_person_edit, R.layout.item_person_section, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyPersonSection item) {
        helper.setText(R.id.tv_title, item.header);
        // The divider is shown unless the section asks to hide it.
        helper.setVisible(R.id.ll_line,!item.isHideLine);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPersonSection item) {
        MyPersonEntity entity = item.t;
        helper.setVisible(R.id.img_del, mIsShow);
        helper.setText(R.id.tv_name, entity.getAccountName());
        // Routes taps on the delete icon to the adapter's child-click listener together with the
        // row position.
        helper.addOnClickListener(R.id.img_del);
    }

    public void showDel(boolean isShow){
        mIsShow=isShow;
        // Rebinds every row, because the flag affects all of them.
        notifyDataSetChanged();
    }
}
