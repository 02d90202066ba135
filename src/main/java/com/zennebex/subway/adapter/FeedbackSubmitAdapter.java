/*
 * Shows the files picked for a feedback form. Type 0 rows are the add-file button, and type 1 rows
 * show a chosen image with a delete icon. The type comes from each FileEntity, so the caller
 * decides where the add button appears by which entries it puts in the list.
 */
package com.zennebex.subway.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.FileEntity;
import com.zennebex.subway.utils.ImageLoader;

import java.util.List;

public class FeedbackSubmitAdapter extends BaseMultiItemQuickAdapter<FileEntity, BaseViewHolder> {

    public FeedbackSubmitAdapter(List<FileEntity> data) {
        super(data);
        addItemType(0, R.layout.item_file_add);
        addItemType(1, R.layout.item_file_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileEntity item) {
        // Switches on the holder's view type, which is the same type that chose the layout, so
        // each case finds the views it expects.
        switch (helper.getItemViewType()) {
            case 0:
                // Only the add area is clickable. The child-click listener receives the row
                // position.
                helper.addOnClickListener(R.id.ll_add_file);
                break;
            case 1:
                ImageView img = helper.getView(R.id.img);
                ImageLoader.load(mContext, item.getFilePath(), img);
                // The delete icon goes to the same child-click listener, and the listener tells
                // the two cases apart by view id.
                helper.addOnClickListener(R.id.img_del);
                break;
            default:
                break;
        }
    }
}
