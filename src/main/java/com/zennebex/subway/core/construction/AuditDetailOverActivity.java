/*
 * Shows the stored feedback for one work-flow item, chosen by the work_id extra. It loads the
 * feedback through the director feedback presenter and places either a video fragment or an
 * image-list fragment into the body frame.
 */
package com.zennebex.subway.core.construction;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.director.workflow.feedback.FeedBackPresenter;
import com.zennebex.subway.core.director.workflow.feedback.IFeedBackContract;
import com.zennebex.subway.entitiy.FeedBackEntity;
import com.zennebex.subway.utils.T;

public class AuditDetailOverActivity extends BaseActivity implements IFeedBackContract.IFeedBackView {
    private static final String PARAM_WORK_ID = "work_id";

    public static void start(Context context, String workId) {
        Intent starter = new Intent(context, AuditDetailOverActivity.class);
        starter.putExtra(PARAM_WORK_ID, workId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.fl_body)
    FrameLayout flBody;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBlue();

        // Without an intent nothing is requested and the body stays empty. With an intent, the id
        // may still be null if the extra was missing, and it is passed on as it is.
        if (getIntent() != null) {
            String mWorkFlowId = getIntent().getStringExtra(PARAM_WORK_ID);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("审核详情");
            }

            IFeedBackContract.IFeedBackPresenter presenter = new FeedBackPresenter(this, this);
            presenter.getFeedBack(mWorkFlowId);
        }
    }


    @Override
    public void onGetFeedBack(FeedBackEntity entity) {
        // A null entity only shows a toast and leaves the body frame empty.
        if(entity == null) {
            T.showShort("反馈内容获取失败");
        } else {
            Fragment fragment;

            // View type 1 selects AuditVideoFragment; every other value falls through to the image
            // list.
            if(entity.getViewType() == 1) {
                fragment = AuditVideoFragment.newInstance(entity);
            } else {
                fragment = AuditImageListFragment.newInstance(entity);
            }
            // replace is used rather than add, so a second result swaps the fragment instead of
            // stacking another on top.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_body, fragment)
                    .commit();
        }

    }
}
