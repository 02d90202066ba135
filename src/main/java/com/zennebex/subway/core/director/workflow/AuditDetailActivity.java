/*
 * Shows one executive's feedback in an audit workflow and lets the reviewer send an audit answer
 * for it. start passes a workflow id as an intent extra. initView reads that id, asks
 * FeedBackPresenter for the feedback and creates the AuditPresenter. onGetFeedBack keeps the
 * returned entity and puts a video or image-list fragment into the body frame. A submit click
 * reads that fragment's isAudit answer, turns it into an audit type and sends it through
 * AuditPresenter. The onAudit callback then closes the screen.
 */
package com.zennebex.subway.core.director.workflow;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.director.workflow.detail.AuditPresenter;
import com.zennebex.subway.core.director.workflow.detail.IAuditContract;
import com.zennebex.subway.core.director.workflow.feedback.FeedBackPresenter;
import com.zennebex.subway.core.director.workflow.feedback.IFeedBackContract;
import com.zennebex.subway.entitiy.FeedBackEntity;
import com.zennebex.subway.utils.T;

/**
 * 审核详情
 */
public class AuditDetailActivity extends BaseActivity implements IFeedBackContract.IFeedBackView, IAuditContract.IAuditView {

    /**
     * Intent extra key that start writes and initView reads back.
     */
    private static final String PARAM_WORK_ID = "work_id";
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.fl_body)
    FrameLayout flBody;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created only when the launching intent is non-null, which is why the click handler checks it
     * for null.
     */
    private IAuditContract.IAuditPresenter auditPresenter;
    /**
     * The fragment and the entity are set together in onGetFeedBack. The submit handler casts the
     * fragment by the entity's viewType, so both must come from the same response.
     */
    private Fragment fragment;
    private FeedBackEntity entity;

    public static void start(Context context, String workFlowId) {
        Intent intent = new Intent(context, AuditDetailActivity.class);
        intent.putExtra(PARAM_WORK_ID, workFlowId);
        context.startActivity(intent);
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
            IFeedBackContract.IFeedBackPresenter presenter = new FeedBackPresenter(this, this);
            presenter.getFeedBack(mWorkFlowId);

            auditPresenter = new AuditPresenter(this, this);
        }
    }

    @Override
    public void onGetFeedBack(FeedBackEntity entity) {
        this.entity = entity;
        if (this.entity == null) {
            T.showShort("反馈内容获取失败");
        } else {
            int isCheck = entity.getIsCheck();
            // Only an isCheck of 0 shows the submit button; any other value hides it.
            btnSubmit.setVisibility(isCheck == 0 ? View.VISIBLE : View.GONE);
            // A viewType of 1 picks the video fragment. Every other value, including 0, falls back
            // to the image list.
            if (entity.getViewType() == 1) {
                fragment = AuditVideoFragment.newInstance(entity);
            } else {
                fragment = AuditImageListFragment.newInstance(entity);
            }
            // replace drops any earlier fragment in fl_body, so a repeated callback leaves only
            // the newest one shown.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_body, fragment).commit();
        }
    }

    @OnClick(R.id.btn_submit)
    public void onBtnSubmitClick() {
        if (entity != null && auditPresenter != null) {
            // A true isAudit maps to 2 and false maps to 1. False also covers a fragment that
            // built no audit view. The cast in each branch relies on onGetFeedBack having chosen
            // the fragment with the same viewType test.
            int auditType  ;
            if (entity.getViewType()==1){
                auditType = ((AuditVideoFragment) fragment).isAudit() ? 2 : 1;
            }else{
                auditType = ((AuditImageListFragment) fragment).isAudit() ? 2 : 1;
            }
            auditPresenter.audit(entity.getUuid(), auditType);
        }
    }

    @Override
    public void onAudit() {
        // The screen closes only after the presenter reports success; without that callback the
        // user stays here.
        T.showShort("审核成功");
        finish();
    }
}
