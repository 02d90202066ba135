/*
 * One tab page of ContentSelectActivity, listing the top-level content entries of a single type.
 * newInstance stores the type in the arguments, initBundle reads it back, and initView sets up the
 * list. initData then requests the entries through ContentPresenter, which reports them to
 * onGetContentList. Tapping an entry opens ContentChildListActivity for it with the same type.
 */
package com.zennebex.subway.core.director.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.ContentAdapter;
import com.zennebex.subway.adapter.view.DividerItemDecoration;
import com.zennebex.subway.core.base.BaseFragment;
import com.zennebex.subway.core.director.task.content.ContentPresenter;
import com.zennebex.subway.core.director.task.content.IContentContract;
import com.zennebex.subway.entitiy.ContentEntity;

import java.util.List;

public class ContentListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, IContentContract.IContentView {

    private static final String PARAM_TYPE = "param_type";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ContentAdapter adapter;
    /**
     * Defaults to 1 both here and when the argument is absent, so a fragment built without
     * newInstance shows type 1.
     */
    private int mType = 1;

    public static ContentListFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, type);
        ContentListFragment fragment = new ContentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_directir_select_person;
    }

    @Override
    protected void initBundle(Bundle mBundle) {
        super.initBundle(mBundle);
        if (mBundle != null) {
            mType = mBundle.getInt(PARAM_TYPE, 1);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getBaseActivity()));
        adapter = new ContentAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        final IContentContract.IContentPresenter contentPresenter = new ContentPresenter(this, getBaseActivity());
        // An empty uuid with 1 as last argument asks for the top level; ContentChildListActivity
        // asks for children with the parent's uuid and 2.
        contentPresenter.getContentList("", mType, 1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final ContentEntity entity = (ContentEntity) adapter.getItem(position);
        if (entity != null) {
            // Passing mType on keeps the child list in the same category as this tab; for example,
            // the second tab (type 2) opens children with type 2.
            ContentChildListActivity.start(getBaseActivity(), mType, entity);
        }
    }

    @Override
    public void onGetContentList(List<ContentEntity> list) {
        adapter.setNewData(list);
    }
}
