/*
 * Read-only list of one feedback's photos under a header. For content-type feedback it adds a
 * footer showing whether a hazard was reported. The newInstance factories put the entity and
 * optional flag into the arguments. initBundle reads them and initView builds the adapter. Tapping
 * a row opens PhotoActivity at that row. Unlike the audit list, no answer is read back from the
 * footer.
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
import com.zennebex.subway.adapter.view.FeedBackFootView;
import com.zennebex.subway.adapter.view.FeedBackHeadView;
import com.zennebex.subway.core.base.BaseFragment;
import com.zennebex.subway.core.common.PhotoActivity;
import com.zennebex.subway.entitiy.FeedBackEntity;

public class FeedBookImageListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private static final String PARAM_ENTITY = "entity";
    private static final String PARAM_IS_SAFE = "isSafe";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private FeedBackFootView feedBackFootView;
    private FeedBackEntity mFeedBackEntity;
    /**
     * Default true. It stays true when the one-argument factory is used, because getBoolean falls
     * back to true for a missing key.
     */
    private boolean mIsSafe = true;

    public static FeedBookImageListFragment newInstance(FeedBackEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable(PARAM_ENTITY, entity);
        FeedBookImageListFragment fragment = new FeedBookImageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static FeedBookImageListFragment newInstance(FeedBackEntity entity, boolean isShowSafe) {
        Bundle args = new Bundle();
        args.putSerializable(PARAM_ENTITY, entity);
        args.putBoolean(PARAM_IS_SAFE, isShowSafe);
        FeedBookImageListFragment fragment = new FeedBookImageListFragment();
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
            // Reads back what newInstance stored. A null bundle keeps the null entity and the
            // default flag.
            mIsSafe = mBundle.getBoolean(PARAM_IS_SAFE, true);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        FeedBackAdapter adapter = new FeedBackAdapter();
        FeedBackHeadView headView = new FeedBackHeadView(getContext());
        adapter.addHeaderView(headView.getView());
        adapter.bindToRecyclerView(recyclerView);
        if (mFeedBackEntity != null) {
            // The footer view is always built when an entity exists, but, as in the video twin,
            // it is attached only for a content task's answer when isShowSafe allows it.
            feedBackFootView = new FeedBackFootView(getContext());
            // Both the flag and an infoType of 1 are required. For example, isShowSafe false or
            // infoType 2 leaves the list with no footer.
            if (mIsSafe && mFeedBackEntity.getInfoType() == 1) {
                feedBackFootView.setTtitle("反馈结果");
                feedBackFootView.setTip("是否存在隐患");
                int loophole = mFeedBackEntity.getLoophole();
                // A loophole of 1 passes true to setSafeText; every other value, such as 0, passes
                // false.
                boolean isSafe = loophole == 1;
                feedBackFootView.setSafeText(isSafe);
                adapter.addFooterView(feedBackFootView.getView());
            }


            // Rows come from the entity's views list. The click listener is set only when the
            // entity exists, so onItemClick can read it.
            adapter.setNewData(mFeedBackEntity.getViews());
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FeedBackEntity.ViewsBean viewsBean = (FeedBackEntity.ViewsBean) adapter.getItem(position);
        if (viewsBean != null) {
            // Passes the full views list and the tapped position, so the viewer opens on that
            // photo.
            PhotoActivity.start(getBaseActivity(), mFeedBackEntity.getViews(), position);
        }
    }



}
