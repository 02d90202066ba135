/*
 * Shows the supervisor's workflow list with three filter menus (end time, content type and status)
 * and a scan button that opens QrCodeScanActivity. Each menu pick in onPopupWindowItemClick turns
 * the chosen index into a filter string, updates the header label and calls initData. initData
 * asks WorkFlowPresenter for the list using the current cutTime, infoType and infoLevel, and the
 * result arrives in onGetWorkFlow. A WorkFlowRefreshEvent repeats the same query on the main
 * thread. Tapping a row opens a detail screen chosen by the row's read flag.
 */
package com.zennebex.subway.core.supervisor;

import android.os.Bundle;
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
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.SupervisorWorkFlowAdapter;
import com.zennebex.subway.core.base.BaseFragment;
import com.zennebex.subway.core.director.workflow.FeedbackDetailActivity;
import com.zennebex.subway.core.supervisor.workflow.IWorkFlowContract;
import com.zennebex.subway.core.supervisor.workflow.WorkFlowPresenter;
import com.zennebex.subway.entitiy.WorkFlowEntity;
import com.zennebex.subway.event.WorkFlowRefreshEvent;
import com.zennebex.subway.utils.DisplayUtil;
import com.zennebex.subway.utils.ImageLoader;
import com.zennebex.subway.widget.CommMenuWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：总监角色首页
 */
public class SupervisorWorkflowFragment extends BaseFragment implements IWorkFlowContract.IWorkFlowView, CommMenuWindow.OnItemClickListener, BaseQuickAdapter.OnItemClickListener {


    private SupervisorWorkFlowAdapter adapter;
    private CommMenuWindow windowContent;
    private CommMenuWindow windowStatus;
    private CommMenuWindow windowEndTime;

    public static SupervisorWorkflowFragment newInstance() {

        Bundle args = new Bundle();

        SupervisorWorkflowFragment fragment = new SupervisorWorkflowFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_director_workflow;
    }


    @BindView(R.id.img_notification)
    ImageView imgScan;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The view bound as img_notification shows the scan image and, in onViewClicked, opens the
        // QR scanner.
        ImageLoader.load(getContext(), R.drawable.img_scan, imgScan);



        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SupervisorWorkFlowAdapter();
        // A blank 36dp footer adds space under the last row.
        View footView = new View(getActivity());
        footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dipTopx(getActivity(), 36)));
        adapter.addFooterView(footView);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);


        // There is one menu per filter header, and each is filled from its own string array.
        windowEndTime = new CommMenuWindow(getContext());
        windowContent = new CommMenuWindow(getContext());
        windowStatus = new CommMenuWindow(getContext());

        windowEndTime.setNewData(getResources().getStringArray(R.array.work_flow_end_time), 3);
        windowContent.setNewData(getResources().getStringArray(R.array.work_flow_content_supervisor));
        windowStatus.setNewData(getResources().getStringArray(R.array.work_flow_supervisor_status));

        // All three menus share this fragment as their listener; onPopupWindowItemClick tells them
        // apart by the viewId it receives, matching it against the ll_time, ll_content and ll_type
        // ids.
        windowEndTime.setOnItemClickListener(this);
        windowContent.setOnItemClickListener(this);
        windowStatus.setOnItemClickListener(this);
    }

    @OnClick({R.id.img_notification, R.id.ll_content, R.id.ll_time, R.id.ll_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_notification:
                QrCodeScanActivity.start(getBaseActivity());
                break;
            case R.id.ll_time:
                if (windowEndTime != null)
                    windowEndTime.show(view, DisplayUtil.dipTopx(mContext, 15), 0);
                break;
            case R.id.ll_content:
                if (windowContent != null)
                    windowContent.show(view, DisplayUtil.dipTopx(mContext, 15), 0);
                break;
            case R.id.ll_type:
                if (windowStatus != null)
                    windowStatus.show(view, DisplayUtil.dipTopx(mContext, 15), 0);
                break;
            default:
                break;
        }
    }


    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_type)
    TextView tvType;

    private IWorkFlowContract.IWorkFlowPresenter presenter;
    /**
     * These filter values are sent with every query. They stay null until a menu pick sets them,
     * and they become an empty string when a pick clears that filter.
     */
    private String cutTime;
    private String infoType;
    private String infoLevel;

    @Override
    protected void initData() {
        super.initData();

        // Because of this guard, only the first call registers with EventBus and builds the
        // presenter. Later calls from onPopupWindowItemClick only reload, so the fragment is not
        // registered twice, which EventBus would reject.
        if (presenter == null) {
            //订阅 EventBus
            EventBus.getDefault().register(this);
            presenter = new WorkFlowPresenter(this, getBaseActivity());
        }

        presenter.getWorkFlow(cutTime, infoType, infoLevel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy, pairing with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetWorkFlow(List<WorkFlowEntity> workFlowEntityList) {
        // Replaces the adapter's data with the new list each time.
        adapter.setNewData(workFlowEntityList);
    }


    @Override
    public void onPopupWindowItemClick(int viewId, int index, String title) {
        switch (viewId) {
            case R.id.ll_time:
                // Index 3 resets the label to its default and clears cutTime. Indexes 0 to 2 send
                // index + 1, so index 0 gives "1" and index 2 gives "3".
                tvTime.setText(index == 3 ? "截止日期" : title);
                if (index == 3) {
                    cutTime = "";
                } else {
                    cutTime = (index + 1) + "";
                }
                break;
            case R.id.ll_content:
                // Index 0 clears the content filter, and any other index is sent as it is, so
                // index 2 gives "2".
                infoType = index == 0 ? "" : index + "";
                tvContent.setText(index == 0 ? "分类" : title);

                break;
            case R.id.ll_type:
                // Status index 1 sends "1", index 2 sends "0" and index 0 clears the filter. Any
                // other index leaves infoLevel unchanged, while the label still shows the title.
                switch (index) {
                    case 0:
                        infoLevel = "";
                        break;
                    case 1:
                        infoLevel = "1";
                        break;
                    case 2:
                        infoLevel = "0";
                        break;

                }
                tvType.setText(index == 0 ? "状态" : title);
                break;
            default:
                break;
        }
        // Reloads with all three current filters, so each pick combines with the earlier ones.
        initData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WorkFlowEntity entity = (WorkFlowEntity) adapter.getItem(position);
        if (entity != null) {
            // Rows with isRead 0 open WorkFlowDetailActivity, and any other value opens
            // FeedbackDetailActivity; both receive the row's uuid.
            if (entity.getIsRead() == 0) {
                WorkFlowDetailActivity.start(getBaseActivity(), entity.getUuid());
            } else {
                FeedbackDetailActivity.start(getBaseActivity(), entity.getUuid());
            }

        }
    }

    /**
     * EventBus订阅消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(WorkFlowRefreshEvent event) {
        //刷新事件
        presenter.getWorkFlow(cutTime, infoType, infoLevel);
    }

}
