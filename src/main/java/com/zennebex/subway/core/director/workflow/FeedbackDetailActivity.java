/*
 * Loads one feedback record by workflow id and shows it in a fragment. start puts the id into the
 * intent, and initView reads it back and asks FeedBackPresenter for the record. The presenter
 * answers through onGetFeedBack, which picks a video or image-list fragment and swaps it into
 * fl_body.
 */
package com.zennebex.subway.core.director.workflow;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.director.workflow.feedback.FeedBackPresenter;
import com.zennebex.subway.core.director.workflow.feedback.IFeedBackContract;
import com.zennebex.subway.entitiy.FeedBackEntity;
import com.zennebex.subway.utils.T;

public class FeedbackDetailActivity extends BaseActivity implements IFeedBackContract.IFeedBackView {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.fl_body)
    FrameLayout flBody;

    private static final String PARAM_WORK_ID = "work_id";

    /**
     * Callers launch the screen here; initView reads the id back under the same key.
     */
    public static void start(Context context, String workId) {
        Intent mIntent = new Intent(context, FeedbackDetailActivity.class);
        mIntent.putExtra(PARAM_WORK_ID, workId);
        context.startActivity(mIntent);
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

        if (getIntent() != null) {
            String mWorkFlowId = getIntent().getStringExtra(PARAM_WORK_ID);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("反馈详情");
            }

            // The presenter is held only in this local variable. The activity serves as both view
            // and context, so results come back through onGetFeedBack.
            IFeedBackContract.IFeedBackPresenter presenter = new FeedBackPresenter(this, this);
            presenter.getFeedBack(mWorkFlowId);
        }
    }

    @Override
    public void onGetFeedBack(FeedBackEntity entity) {
        // A null entity is treated as a failed load: a toast is shown and the body stays empty.
        if (entity == null) {
            T.showShort("反馈内容获取失败");
        } else {
            Fragment mFragment;
            // View type 1 picks the video fragment with its default footer setting, and any other
            // value falls back to the image-list fragment. replace drops any earlier fragment in
            // fl_body, so a repeated callback does not stack pages.
            if (entity.getViewType() == 1) {
                mFragment = FeedBookVideoFragment.newInstance(entity);
            } else {
                mFragment = FeedBookImageListFragment.newInstance(entity);
            }

            getSupportFragmentManager().beginTransaction().replace(R.id.fl_body, mFragment).commit();
        }
    }
}
