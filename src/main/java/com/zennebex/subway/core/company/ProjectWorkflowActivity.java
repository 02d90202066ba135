/*
 * Lists the workflow items of one project, whose uuid arrives as an intent extra, and lets the
 * user narrow them by deadline, content type and status through three popup menus. Each menu pick
 * updates one filter field and its header label, then calls initData again, which sends all three
 * filters with the uuid to WorkFlowPresenter. The results replace the adapter's data, and tapping
 * an item opens DirectorWorkflowDetailActivity with that item's uuid.
 */
package com.zennebex.subway.core.company;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.DirectorWorkFlowAdapter;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.company.workflow.IWorkFlowContract;
import com.zennebex.subway.core.company.workflow.WorkFlowPresenter;
import com.zennebex.subway.core.director.workflow.DirectorWorkflowDetailActivity;
import com.zennebex.subway.entitiy.WorkFlowEntity;
import com.zennebex.subway.utils.DisplayUtil;
import com.zennebex.subway.utils.ImageLoader;
import com.zennebex.subway.widget.CommMenuWindow;

import java.util.List;

public class ProjectWorkflowActivity extends BaseActivity implements
        IWorkFlowContract.IWorkFlowView,
        CommMenuWindow.OnItemClickListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Intent extra key used by both start and initData.
     */
    private static final String PROJECT_UUID = "project_uuid";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.status_bar_fix)
    View viewState;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_type)
    TextView tvType;

    private DirectorWorkFlowAdapter adapter;
    private IWorkFlowContract.IWorkFlowPresenter presenter;
    /**
     * The three filters start as null, so the first request sends null values; once a menu's
     * clearing entry is picked, that filter becomes an empty string instead.
     */
    private String cutTime;
    private String infoType;
    private String infoLevel;
    private String mProjectUuid;


    private CommMenuWindow windowEndTime;
    private CommMenuWindow windowContent;
    private CommMenuWindow windowStatus;

    /**
     * Passes the uuid as an extra; if it is null, initData never sends a request.
     */
    public static void start(Context context,
                             String projectUuid) {
        Intent intent = new Intent(context, ProjectWorkflowActivity.class);
        intent.putExtra(PROJECT_UUID, projectUuid);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_workflow;
    }


    @Override
    protected void initView() {
        super.initView();
        // With the status bar translucent, content would draw under it, so on KITKAT and later the
        // placeholder view below is given the status bar's height.
        StatusBarCompat.setTranslucent(getWindow(), true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            viewState.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, DisplayUtil.getStateBarHeight(this)));
        }

        ImageLoader.load(this, R.drawable.img_main_top_bg, imgBg);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DirectorWorkFlowAdapter();

        View footView = new View(this);
        footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dipTopx(this, 36f)));
        adapter.addFooterView(footView);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);

        windowEndTime = new CommMenuWindow(this);
        windowContent = new CommMenuWindow(this);
        windowStatus = new CommMenuWindow(this);

        windowEndTime.setNewData(getResources().getStringArray(R.array.work_flow_end_time), 3);
        windowContent.setNewData(getResources().getStringArray(R.array.work_flow_content));
        windowStatus.setNewData(getResources().getStringArray(R.array.work_flow_status));

        // All three windows report to this activity; onPopupWindowItemClick tells them apart by
        // the viewId it receives, matched against the ids of the three rows handled in
        // onViewClicked.
        windowEndTime.setOnItemClickListener(this);
        windowContent.setOnItemClickListener(this);
        windowStatus.setOnItemClickListener(this);
    }


    @OnClick({R.id.ll_content, R.id.ll_time, R.id.ll_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_content:
                // The windows are null only before initView has run, so an early click shows
                // nothing.
                if (windowContent != null) {
                    windowContent.show(view, DisplayUtil.dipTopx(this, 15), 0);
                }
                break;
            case R.id.ll_time:
                if (windowEndTime != null) {
                    windowEndTime.show(view, DisplayUtil.dipTopx(this, 15), 0);
                }
                break;
            case R.id.ll_type:
                if (windowStatus != null) {
                    windowStatus.show(view, DisplayUtil.dipTopx(this, 15), 0);
                }
                break;
        }
    }


    @Override
    protected void initData() {
        super.initData();

        // When the extra is missing, mProjectUuid keeps its previous value, which is null on the
        // first call.
        if (getIntent() != null) {
            mProjectUuid = getIntent().getStringExtra(PROJECT_UUID);
        }

        // Without a uuid no request is sent, so filter picks then only change the labels.
        if (mProjectUuid != null) {
            // The presenter is created on the first request and reused for every later filter
            // change.
            if (presenter == null) {
                presenter = new WorkFlowPresenter(this, this);
            }
            presenter.getWorkFlow(cutTime, infoType, infoLevel, mProjectUuid);
        }
    }

    @Override
    public void onPopupWindowItemClick(int viewId, int index, String title) {
        switch (viewId) {
            case R.id.ll_content: {
                // Index 0 clears the type filter to an empty string; any other index is sent as
                // its own number, e.g. index 2 sends "2".
                infoType = index == 0 ? "" : (index + "");
                tvContent.setText(index == 0 ? "分类" : title);
                break;
            }
            case R.id.ll_time: {
                // In this menu the clearing entry is index 3 rather than 0, so the label resets
                // only for the last item.
                tvTime.setText(index == 3 ? "截止日期" : title);
                if (index == 3) {
                    cutTime = "";
                } else {
                    // 0 -> 1
                    // 1 -> 2
                    // 2 -> 3
                    cutTime = (index + 1) + "";
                }
                break;
            }
            case R.id.ll_type: {
                // menu index -> info level (index 0 clears the filter)
                switch (index) {
                    case 0:
                        infoLevel = "";
                        break;
                    case 1:
                        // Indices 1 to 3 map to levels in reverse, e.g. index 1 sends "3" and
                        // index 3 sends "1"; an index above 3 leaves infoLevel unchanged.
                        infoLevel = "3";
                        break;
                    case 2:
                        infoLevel = "2";
                        break;
                    case 3:
                        infoLevel = "1";
                        break;
                }
                tvType.setText(index == 0 ? "状态" : title);
                break;
            }
        }
        // Re-running initData refetches with all current filters together; it also reads the
        // intent extra again.
        initData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item is ignored, so no detail screen opens for it.
        WorkFlowEntity entity = (WorkFlowEntity) adapter.getItem(position);
        if (entity != null) {
            DirectorWorkflowDetailActivity.start(this, entity.getUuid());
        }
    }


    @Override
    public void onGetWorkFlow(List<WorkFlowEntity> workFlowEntityList) {
        // The new result replaces the whole list, so each filter change shows only the latest
        // response.
        adapter.setNewData(workFlowEntityList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
