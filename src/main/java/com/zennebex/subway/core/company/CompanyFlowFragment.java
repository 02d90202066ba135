/*
 * Shows a project list in a RecyclerView, fills it from a ProjectFlowPresenter when data is
 * initialized, and opens ProjectWorkflowActivity for a tapped project. The adapter created in
 * initView must exist before onGetProjectFlow is called, since that callback writes straight into
 * it.
 */
package com.zennebex.subway.core.company;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.CompanyFlowAdapter;
import com.zennebex.subway.core.base.BaseFragment;
import com.zennebex.subway.core.company.projectflow.IProjectFlowContract;
import com.zennebex.subway.core.company.projectflow.ProjectFlowPresenter;
import com.zennebex.subway.entitiy.ProjectEntity;
import com.zennebex.subway.utils.DisplayUtil;

import java.util.List;

public class CompanyFlowFragment extends BaseFragment implements
        IProjectFlowContract.IProjectFlowView,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CompanyFlowAdapter adapter;

    private IProjectFlowContract.IProjectFlowPresenter presenter;


    public static CompanyFlowFragment newInstance() {

        Bundle args = new Bundle();

        CompanyFlowFragment fragment = new CompanyFlowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_flow;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CompanyFlowAdapter();
        // An empty 36dp view added as the footer leaves blank space after the last project.
        View footView = new View(getActivity());
        footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dipTopx(getActivity(), 36f)));
        adapter.addFooterView(footView);
        // The adapter is bound to the RecyclerView only after the footer is added and the layout
        // manager is set.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is created once and reused if initData runs again; each call still
        // requests the project list anew.
        if (presenter == null) {
            presenter = new ProjectFlowPresenter(this, getBaseActivity());
        }
        presenter.getProjectList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onGetProjectFlow(List<ProjectEntity> itemList) {
        // setNewData replaces the whole list with the presenter's result rather than appending.
        adapter.setNewData(itemList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item from getItem is ignored, so no activity is started for it.
        ProjectEntity entity = (ProjectEntity) adapter.getItem(position);
        if (entity != null) {
            // Only the project's uuid is passed on; ProjectWorkflowActivity loads its own data
            // from it.
            ProjectWorkflowActivity.start(getBaseActivity(), entity.getProjectUuid());
        }
    }
}
