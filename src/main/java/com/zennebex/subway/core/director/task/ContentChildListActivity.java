/*
 * Shows the child entries under one content entry and lets the user open any of them in
 * ContentDetailActivity. start packs the parent entity and a type into the launch intent. initView
 * unpacks them, titles the toolbar with the parent's name and wires up the list. initData asks
 * ContentPresenter for the children, and the result comes back through onGetContentList into the
 * adapter.
 */
package com.zennebex.subway.core.director.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.ContentAdapter;
import com.zennebex.subway.adapter.view.DividerItemDecoration;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.director.task.content.ContentPresenter;
import com.zennebex.subway.core.director.task.content.IContentContract;
import com.zennebex.subway.entitiy.ContentEntity;

import java.util.List;

public class ContentChildListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, IContentContract.IContentView {

    private static final String PARAM_CONTENT_ENTITY = "content_entity";
    private static final String PARAM_TYPE = "type";

    /**
     * Parent entry read from the intent; when it is null the title stays unset and initData skips
     * the request, leaving the list empty.
     */
    private ContentEntity entity;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ContentAdapter adapter;

    /**
     * Content type handed on from ContentListFragment; falls back to 1 when the intent carries no
     * type extra.
     */
    private int mType;

    /**
     * The entity goes in as a Serializable extra, so ContentEntity must be serializable for
     * initView to read it back.
     */
    public static void start(Context context, int type, ContentEntity entity) {
        Intent intent = new Intent(context, ContentChildListActivity.class);
        intent.putExtra(PARAM_CONTENT_ENTITY, entity);
        intent.putExtra(PARAM_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_content_child;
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
            entity = (ContentEntity) getIntent().getSerializableExtra(PARAM_CONTENT_ENTITY);
            mType = getIntent().getIntExtra(PARAM_TYPE, 1);
        }

        if (entity != null && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(entity.getDataName());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        adapter = new ContentAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        if (entity != null) {
            final IContentContract.IContentPresenter contentPresenter = new ContentPresenter(this, this);
            // Requests children by the parent's uuid with the literal 2 as last argument, whereas
            // the top-level list in ContentListFragment sends an empty uuid and 1.
            contentPresenter.getContentList(entity.getUuid(), mType, 2);
        }
    }

    @Override
    public void onGetContentList(List<ContentEntity> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The local entity shadows the field: it is the tapped child, not the parent.
        ContentEntity entity = (ContentEntity) adapter.getItem(position);
        if (entity != null) {
            ContentDetailActivity.start(this, entity);
        }
    }
}
