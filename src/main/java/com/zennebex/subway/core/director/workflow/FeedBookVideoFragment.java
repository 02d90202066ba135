/*
 * Shows one feedback record as a video page. A factory method packs the entity and an optional
 * flag into the arguments bundle, and initBundle reads them back into fields. initView then fills
 * the time, location and safety footer and hands the first view's URL to the player. onPause
 * releases every player so playback stops when the fragment leaves the foreground.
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
import com.zennebex.subway.core.base.BaseFragment;
import com.zennebex.subway.entitiy.FeedBackEntity;
import com.zennebex.subway.utils.StringUtils;

import java.util.List;

public class FeedBookVideoFragment extends BaseFragment {
    @BindView(R.id.ll_foot)
    LinearLayout llFoot;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_is_safe)
    TextView tvIsSafe;
    @BindView(R.id.video_view)
    JZVideoPlayerStandard videoView;

    private static final String PARAM_IS_SAFE = "isSafe";
    private static final String PARAM_ENTITY = "entity";

    /**
     * Set only from the arguments in initBundle; when it is null, initView leaves every widget as
     * inflated.
     */
    private FeedBackEntity mFeedBackEntity;
    /**
     * Decides whether the footer stays visible for info type 1. It defaults to true both here and
     * when the bundle lacks the key, so the one-argument factory shows the footer.
     */
    private boolean mIsShowSafe = true;

    /**
     * Omits the safety flag, so this fragment falls back to showing the footer.
     */
    public static FeedBookVideoFragment newInstance(FeedBackEntity entity) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(PARAM_ENTITY, entity);
        FeedBookVideoFragment mFragment = new FeedBookVideoFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    public static FeedBookVideoFragment newInstance(FeedBackEntity entity, boolean isShowSafe) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(PARAM_ENTITY, entity);
        mBundle.putBoolean(PARAM_IS_SAFE, isShowSafe);
        FeedBookVideoFragment mFragment = new FeedBookVideoFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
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
            // The default true matters for instances built by the one-argument newInstance, which
            // never store this key.
            mIsShowSafe = mBundle.getBoolean(PARAM_IS_SAFE, true);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        if (mFeedBackEntity != null) {
            int type = mFeedBackEntity.getInfoType();
            // Only info type 1 has a safety footer: loophole 1 shows the affirmative label and any
            // other value shows the negative one, and a false mIsShowSafe still hides the footer.
            // Every other type hides the footer regardless of the flag; for example, type 2 with
            // mIsShowSafe true still hides it.
            if (type == 1) {
                int loophole = mFeedBackEntity.getLoophole();
                tvIsSafe.setText(loophole == 1 ? "是" : "否");

                if (!mIsShowSafe) {
                    llFoot.setVisibility(View.GONE);
                }
            } else {
                llFoot.setVisibility(View.GONE);
            }

            List<FeedBackEntity.ViewsBean> viewList = mFeedBackEntity.getViews();
            // Only the first view is shown, and a null or empty list leaves time, address and
            // player untouched. A null time or location falls back to fixed placeholder text.
            if (viewList != null && viewList.size() > 0) {
                FeedBackEntity.ViewsBean viewsBean = viewList.get(0);
                tvTime.setText(viewsBean.getTime() == null ? "未知时间" : viewsBean.getTime());
                tvAddress.setText(viewsBean.getLocation() == null ? "位置地点" : viewsBean.getLocation());

                playVideo(viewsBean.getFileUrl());
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Static call that releases every JZ player, so the video does not keep playing after this
        // fragment pauses.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Sets up the player in normal window mode with a fixed title. An empty URL leaves the player
     * unset rather than handing it an unusable source.
     */
    private void playVideo(String fileUrl) {
        if (!StringUtils.isEmpty(fileUrl)) {
            videoView.setUp(fileUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "视频资料");
        }
    }
}
