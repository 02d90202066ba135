/*
 * Screen that loads one active feedback item by its uuid and shows it. The uuid arrives as an
 * intent extra set by start, and initData hands it to a new FeedBackDetailPresenter. The result
 * comes back through onGetFeedBackDetail, which sets the title and puts in a video or image-list
 * fragment chosen by the entity's view type.
 */
package com.zennebex.subway.core.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.common.feedback.FeedBackDetailPresenter;
import com.zennebex.subway.core.common.feedback.IFeedBackDetailContract;
import com.zennebex.subway.core.director.workflow.FeedBookImageListFragment;
import com.zennebex.subway.core.director.workflow.FeedBookVideoFragment;
import com.zennebex.subway.entitiy.FeedBackEntity;
import com.zennebex.subway.utils.StringUtils;

/**
 * 主动反馈详情
 *
 */
public class ActiveFeedBackDetailActivity extends BaseActivity implements IFeedBackDetailContract.IFeedBackDetailView {

    private static final String PARAM_UUID = "uuid";

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    private String mUuid;

    /**
     * Builds the intent carrying the uuid extra that initData reads back; a null uuid is passed
     * along unchanged.
     */
    public static void start(Context context, String uuid) {
        Intent starter = new Intent(context, ActiveFeedBackDetailActivity.class);
        starter.putExtra(PARAM_UUID, uuid);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBlue();
    }

    @Override
    protected void initData() {
        super.initData();

        // Without an intent mUuid stays null, and the request below is still sent with that null
        // uuid.
        if (getIntent() != null) {
            mUuid = getIntent().getStringExtra(PARAM_UUID);
        }

        // The activity serves as both the view and the activity for the presenter, so the result
        // returns to onGetFeedBackDetail on this object.
        IFeedBackDetailContract.IFeedBackDetailPresenter feedBackDetailPresenter = new FeedBackDetailPresenter
                (this, this);
        feedBackDetailPresenter.getFeedBackDetail(mUuid);

    }

    @Override
    public void onGetFeedBackDetail(FeedBackEntity entity) {
        // A null entity leaves the title and body unchanged.
        if (entity != null) {
            if (getSupportActionBar() != null && !StringUtils.isEmpty(entity.getName())) {
                getSupportActionBar().setTitle(entity.getName() + "的主动反馈");
            }
            Fragment fragment;
            // View type 1 selects the video fragment; any other value, such as 0 or 2, falls back
            // to the image list.
            if (entity.getViewType() == 1) {
                fragment = FeedBookVideoFragment.newInstance(entity, false);
            } else {
                fragment = FeedBookImageListFragment.newInstance(entity, false);
            }

            // Replace rather than add, so a repeated result swaps out the fragment already in
            // fl_body instead of stacking a second one.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_body, fragment).commit();
        }

    }
}
