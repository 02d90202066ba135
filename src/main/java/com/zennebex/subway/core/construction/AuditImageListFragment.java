/*
 * Lists the views of a feedback entity in a vertical list with a header and an audit footer, and
 * opens a tapped item in PhotoActivity. The entity arrives serialized in the arguments through one
 * of two factories. It is read back in initBundle before initView builds the adapter.
 */
package com.zennebex.subway.core.construction;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.FeedBackAdapter;
import com.zennebex.subway.adapter.view.FeedBackFootView;
import com.zennebex.subway.adapter.view.FeedBackHeadView;
import com.zennebex.subway.core.base.BaseFragment;
import com.zennebex.subway.core.common.PhotoActivity;
import com.zennebex.subway.entitiy.FeedBackEntity;

public class AuditImageListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private static final String PARAM_ENTITY = "entity";
    private static final String PARAM_IS_SAFE = "isSafe";

    /**
     * Leaves out the isSafe argument, so initBundle falls back to true.
     */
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


    private FeedBackEntity mFeedBackEntity;
    /**
     * Stays true unless the arguments carry an explicit false.
     */
    private boolean mIsSafe = true;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back_image;
    }

    @Override
    protected void initBundle(Bundle mBundle) {
        super.initBundle(mBundle);
        if (mBundle != null) {
            // A missing entity leaves mFeedBackEntity null, and initView then shows nothing.
            mFeedBackEntity = (FeedBackEntity) mBundle.getSerializable(PARAM_ENTITY);
            mIsSafe = mBundle.getBoolean(PARAM_IS_SAFE, true);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

        FeedBackAdapter adapter = new FeedBackAdapter();

        FeedBackHeadView headView = new FeedBackHeadView(getContext());
        // Binding happens even without an entity, which leaves an empty list with no header,
        // footer or click handling.
        adapter.bindToRecyclerView(recyclerView);

        if (mFeedBackEntity != null) {
            FeedBackFootView feedBackFootView = new FeedBackFootView(getContext());
            feedBackFootView.setTtitle("审核");
            feedBackFootView.setTip("是否审核通过");
            // setSafeText receives whether the entity's isSign value equals 1.
            feedBackFootView.setSafeText(mFeedBackEntity.getIsSign() == 1);
            // The adapter's data is the entity's views list, so a position passed to getItem also
            // indexes that list in onItemClick.
            adapter.setNewData(mFeedBackEntity.getViews());
            adapter.addHeaderView(headView.getView());
            adapter.addFooterView(feedBackFootView.getView());
            // The listener is only registered here, when an entity exists, so onItemClick can read
            // mFeedBackEntity.
            adapter.setOnItemClickListener(this);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // If there is no item at the position, the photo screen is not opened.
        FeedBackEntity.ViewsBean bean = (FeedBackEntity.ViewsBean) adapter.getItem(position);
        if (bean != null) {
            // PhotoActivity receives the whole views list together with the tapped position.
            PhotoActivity.start(getBaseActivity(), mFeedBackEntity.getViews(), position);
        }
    }
}
