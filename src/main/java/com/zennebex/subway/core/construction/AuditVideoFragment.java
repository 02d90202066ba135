/*
 * Shows one feedback's video page from the FeedBackEntity passed in its arguments. initBundle
 * reads the entity, then initView hides the layout's own footer and appends a FeedBackFootView
 * with the review title, prompt and isSign state to the body. It fills time, place and player from
 * only the first ViewsBean. Pausing the fragment releases the video players.
 */
package com.zennebex.subway.core.construction;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.zennebex.subway.R;
import com.zennebex.subway.adapter.view.FeedBackFootView;
import com.zennebex.subway.core.base.BaseFragment;
import com.zennebex.subway.entitiy.FeedBackEntity;
import com.zennebex.subway.utils.StringUtils;

import java.util.List;

/**
 * Shows the first feedback video with its time and place, and the director's verdict read-only in
 * the same footer as the image list.
 */
public class AuditVideoFragment extends BaseFragment {

    /**
     * Key shared by newInstance and initBundle for the serialized entity.
     */
    private static final String PARAM_ENTITY = "entity";
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.video_view)
    JZVideoPlayerStandard videoView;
    @BindView(R.id.ll_foot)
    LinearLayout llFoot;
    @BindView(R.id.ly_body)
    LinearLayout lyBody;

    private FeedBackEntity mFeedBackEntity;

    public static AuditVideoFragment newInstance(FeedBackEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable(PARAM_ENTITY, entity);
        AuditVideoFragment fragment = new AuditVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back_video;
    }

    @Override
    protected void initBundle(Bundle mBundle) {
        super.initBundle(mBundle);
        if (mBundle != null) {
            // A missing argument leaves the entity null, and initView then shows nothing.
            mFeedBackEntity = (FeedBackEntity) mBundle.getSerializable(PARAM_ENTITY);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The built-in footer is hidden whatever happens; the added FeedBackFootView takes its
        // place.
        llFoot.setVisibility(View.GONE);
        if (mFeedBackEntity != null) {
            FeedBackFootView feedBackFootView = new FeedBackFootView(getContext());
            feedBackFootView.setTtitle("审核");
            feedBackFootView.setTip("是否审核通过");
            // Passes true only when isSign is exactly 1; 0 or any other value passes false.
            feedBackFootView.setSafeText(mFeedBackEntity.getIsSign() == 1);
            lyBody.addView(feedBackFootView.getView());

            List<FeedBackEntity.ViewsBean> viewList = mFeedBackEntity.getViews();
            // Only the first entry is used. With a null or empty list, time and address keep their
            // layout text and no video is set up.
            if (viewList != null && viewList.size() > 0) {
                FeedBackEntity.ViewsBean viewsBean = viewList.get(0);
                // Null fields fall back to fixed placeholder text.
                tvTime.setText(viewsBean.getTime() == null ? "未知时间" : viewsBean.getTime());
                tvAddress.setText(viewsBean.getLocation() == null ? "位置地点" : viewsBean.getLocation());
                playVideo(viewsBean.getFileUrl());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A static call, so it releases every JZVideoPlayer, not only this fragment's.
        JZVideoPlayer.releaseAllVideos();
    }

    private void playVideo(String videoPath) {
        // An empty or null url leaves the player unset.
        if (!StringUtils.isEmpty(videoPath)) {
            videoView.setUp(videoPath, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "视频资料");
        }
    }
}
