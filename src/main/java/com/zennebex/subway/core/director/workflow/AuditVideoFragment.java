/*
 * Shows a single video feedback. It displays the time and place of the first view item and loads a
 * player with that item's file URL. For unchecked feedback, it also adds an audit question view to
 * the body. Arguments pass from newInstance into initBundle, and initView builds the screen from
 * them. The host activity calls isAudit on submit to read the answer. onPause releases the players
 * so playback does not continue in the background.
 */
package com.zennebex.subway.core.director.workflow;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.zennebex.subway.R;
import com.zennebex.subway.adapter.view.WorkFlowFeedbackView;
import com.zennebex.subway.core.base.BaseFragment;
import com.zennebex.subway.entitiy.FeedBackEntity;
import com.zennebex.subway.utils.StringUtils;

import java.util.List;

public class AuditVideoFragment extends BaseFragment {

    private static final String PARAM_ENTITY = "entity";
    private static final String PARAM_IS_SAFE = "isSafe";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_is_safe)
    TextView tvIsSafe;
    @BindView(R.id.video_view)
    JZVideoPlayerStandard videoView;
    @BindView(R.id.ll_foot)
    LinearLayout llFoot;
    @BindView(R.id.ly_body)
    LinearLayout lyBody;

    /**
     * Created only for unchecked feedback (isCheck 0), so it stays null for checked feedback and
     * for a missing entity.
     */
    private WorkFlowFeedbackView flowFeedbackView;
    private FeedBackEntity mFeedBackEntity;
    private boolean mIsShowSafe = true;

    public static AuditVideoFragment newInstance(FeedBackEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable(PARAM_ENTITY, entity);
        AuditVideoFragment fragment = new AuditVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static AuditVideoFragment newInstance(FeedBackEntity entity, boolean isShowSafe) {
        Bundle args = new Bundle();
        args.putSerializable(PARAM_ENTITY, entity);
        args.putBoolean(PARAM_IS_SAFE, isShowSafe);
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
            mFeedBackEntity = (FeedBackEntity) mBundle.getSerializable(PARAM_ENTITY);
            // A missing flag key defaults to true, the same as the one-argument factory leaving it
            // out.
            mIsShowSafe = mBundle.getBoolean(PARAM_IS_SAFE, true);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        //隐藏底部按钮
        if (mFeedBackEntity != null) {
            // The layout's own foot row is hidden whenever an entity is present.
            llFoot.setVisibility(View.GONE);
            if (mFeedBackEntity.getIsCheck() == 0) {
                flowFeedbackView = new WorkFlowFeedbackView(getContext());
                flowFeedbackView.setTitle("审核");
                flowFeedbackView.setTips("是否审核通过");
                // The audit view is added to the end of ly_body, below the video content.
                lyBody.addView(flowFeedbackView.getView());
            }

            List<FeedBackEntity.ViewsBean> viewList = mFeedBackEntity.getViews();
            // Only the first view item is shown; any further items are ignored. A null or empty
            // list leaves the text views and player as laid out.
            if (viewList != null && viewList.size() > 0) {
                FeedBackEntity.ViewsBean viewsBean = viewList.get(0);
                // Null time or location is replaced with fixed fallback text rather than left
                // blank.
                tvTime.setText(viewsBean.getTime() == null ? "未知时间" : viewsBean.getTime());
                tvAddress.setText(viewsBean.getLocation() == null ? "位置地点" : viewsBean.getLocation());
                playVideo(viewsBean.getFileUrl());
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // releaseAllVideos is static in JZVideoPlayer and stops every player of that library, not
        // only this fragment's.
        JZVideoPlayer.releaseAllVideos();
    }

    private void playVideo(String videoPath) {
        // A null or empty path skips setUp, leaving the player without a source.
        if (!StringUtils.isEmpty(videoPath)) {
            videoView.setUp(videoPath, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "视频资料");
        }
    }

    public boolean isAudit() {
        // False when no audit view was built. The activity maps that to audit type 1.
        return flowFeedbackView == null ? false : flowFeedbackView.isSafe();
    }
}
