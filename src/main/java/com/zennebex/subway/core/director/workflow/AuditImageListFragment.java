/*
 * Lists the photos of one feedback under a header. When the feedback is unchecked, it adds a
 * footer where the reviewer answers the audit question. The newInstance factories store the
 * entity, and optionally a flag, in the arguments. initBundle reads them back and initView builds
 * the adapter from them. The host activity polls isAudit on submit to read the footer's answer.
 * Tapping a row opens the photo viewer at that row.
 */
package com.zennebex.subway.core.director.workflow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.FeedBackAdapter;
import com.zennebex.subway.adapter.view.FeedBackHeadView;
import com.zennebex.subway.adapter.view.WorkFlowFeedbackView;
import com.zennebex.subway.core.base.BaseFragment;
import com.zennebex.subway.core.common.PhotoActivity;
import com.zennebex.subway.entitiy.FeedBackEntity;

public class AuditImageListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private static final String PARAM_ENTITY = "entity";
    private static final String PARAM_IS_SAFE = "isSafe";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Built whenever an entity exists, but attached as the footer only when isCheck is 0. isAudit
     * reads its state in either case.
     */
    private WorkFlowFeedbackView feedBackFootView;
    private FeedBackEntity mFeedBackEntity;
    private boolean mIsSafe = true;

    public static AuditImageListFragment newInstance(FeedBackEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable(PARAM_ENTITY, entity);
        AuditImageListFragment fragment = new AuditImageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static AuditImageListFragment newInstance(FeedBackEntity entity, boolean isShowSafe) {
        Bundle args = new Bundle();
        args.putSerializable(PARAM_ENTITY, entity);
        args.putBoolean(PARAM_IS_SAFE, isShowSafe);
        AuditImageListFragment fragment = new AuditImageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back_image;
    }

    @Override
    protected void initBundle(Bundle mBundle) {
        super.initBundle(mBundle);
        if (mBundle != null) {
            mFeedBackEntity = (FeedBackEntity) mBundle.getSerializable(PARAM_ENTITY);
            // A missing flag key yields true, so the one-argument factory acts as if true had been
            // passed.
            mIsSafe = mBundle.getBoolean(PARAM_IS_SAFE, true);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        FeedBackAdapter adapter = new FeedBackAdapter();
        FeedBackHeadView headView = new FeedBackHeadView(getContext());
        // The header is added before binding, so it appears above the photo rows.
        adapter.addHeaderView(headView.getView());
        adapter.bindToRecyclerView(recyclerView);
        if (mFeedBackEntity != null) {
            feedBackFootView = new WorkFlowFeedbackView(getContext());
            // Only unchecked feedback (isCheck 0) gets the audit question footer; checked feedback
            // shows photos only.
            if (mFeedBackEntity.getIsCheck() == 0) {
                feedBackFootView.setTitle("审核");
                feedBackFootView.setTips("是否审核通过");
                adapter.addFooterView(feedBackFootView.getView());
            }
            // Rows come straight from the entity's views list. The click listener is set only when
            // there is an entity to read them from.
            adapter.setNewData(mFeedBackEntity.getViews());
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FeedBackEntity.ViewsBean viewsBean = (FeedBackEntity.ViewsBean) adapter.getItem(position);
        if (viewsBean != null) {
            // Passes the whole views list plus the tapped position, so the viewer opens on the
            // chosen photo and can page through the rest.
            PhotoActivity.start(getBaseActivity(), mFeedBackEntity.getViews(), position);
        }
    }

    public boolean isAudit() {
        // With no footer view, because no entity arrived, the answer is false, which the activity
        // sends as audit type 1.
        return feedBackFootView == null ? false : feedBackFootView.isSafe();
    }



}
