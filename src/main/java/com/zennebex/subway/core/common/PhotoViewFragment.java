/*
 * Page showing one feedback photo with its location and time. newInstance stores the item in the
 * arguments bundle, and initBundle reads it back into viewsBean. initView then fills the two text
 * views and loads the image with Glide, so initBundle has to run before initView for anything to
 * show.
 */
package com.zennebex.subway.core.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.zennebex.subway.GlideApp;
import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseFragment;
import com.zennebex.subway.entitiy.FeedBackEntity;

public class PhotoViewFragment extends BaseFragment {

    private static final String PARAM_ENTITY = "entity";

    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private FeedBackEntity.ViewsBean viewsBean;

    public static PhotoViewFragment newInstance(FeedBackEntity.ViewsBean viewsBean) {

        Bundle arguments = new Bundle();
        // The item travels as a serializable argument, so Android keeps it when it recreates the
        // fragment.
        arguments.putSerializable(PARAM_ENTITY, viewsBean);
        PhotoViewFragment fragment = new PhotoViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_view;
    }

    @Override
    protected void initBundle(Bundle mBundle) {
        super.initBundle(mBundle);

        if (mBundle != null) {
            viewsBean = (FeedBackEntity.ViewsBean) mBundle.getSerializable(PARAM_ENTITY);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // With no item, the text views and the image are left empty.
        if (viewsBean != null) {
            // A missing location shows the 未知地址 placeholder, while a missing time shows an empty
            // string.
            tvAddress.setText(viewsBean.getLocation() == null ? "未知地址" : viewsBean.getLocation());
            tvTime.setText(viewsBean.getTime() == null ? "" : viewsBean.getTime());

            GlideApp.with(this).load(viewsBean.getFileUrl()).into(photoView);
        }
    }
}
