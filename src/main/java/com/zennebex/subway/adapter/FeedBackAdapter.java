/*
 * Shows feedback image entries with their time, location and picture, and loads the picture
 * through ImageLoader from the entry's file URL.
 */
package com.zennebex.subway.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.FeedBackEntity;
import com.zennebex.subway.utils.ImageLoader;

public class FeedBackAdapter extends BaseQuickAdapter<FeedBackEntity.ViewsBean, BaseViewHolder> {
    public FeedBackAdapter() {
        super(R.layout.item_feed_back_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackEntity.ViewsBean item) {
        // Only null brings in the placeholders, "未知时间" for an unknown time and "未知地址" for an
        // unknown address. An empty string is shown as it is, so the view stays blank.
        helper.setText(R.id.tv_time, item.getTime()==null ? "未知时间" : item.getTime())
                .setText(R.id.tv_address, item.getLocation()==null?"未知地址" : item.getLocation());
        ImageView img = helper.getView(R.id.img);
        ImageLoader.load(mContext, item.getFileUrl(), img);
    }
}
