/*
 * Shows a filterable list of workflow items with three dropdown filters (end time, content type,
 * status) and a feedback icon with a count badge. Each menu pick updates one filter field and its
 * label, then initData reloads through WorkFlowPresenter with all three filters, and the results
 * replace the adapter data. A TaskAddSuccessEvent triggers the same reload, and each resume
 * refreshes the feedback count. Tapping an item opens its detail screen by uuid.
 */
package com.zennebex.subway.core.director;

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
import com.zennebex.subway.adapter.DirectorWorkFlowAdapter;
import com.zennebex.subway.core.base.BaseFragment;
import com.zennebex.subway.core.director.feedback.FeedBackNumberPresenter;
import com.zennebex.subway.core.director.feedback.IFeedBackNumberContract;
import com.zennebex.subway.core.director.workflow.DirectorWorkflowDetailActivity;
import com.zennebex.subway.core.director.workflow.list.IWorkFlowContract;
import com.zennebex.subway.core.director.workflow.list.WorkFlowPresenter;
import com.zennebex.subway.entitiy.WorkFlowEntity;
import com.zennebex.subway.event.TaskAddSuccessEvent;
import com.zennebex.subway.utils.DisplayUtil;
import com.zennebex.subway.utils.ImageLoader;
import com.zennebex.subway.widget.CommMenuWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DirectorWorkflowFragment extends BaseFragment implements IWorkFlowContract.IWorkFlowView, CommMenuWindow.OnItemClickListener, BaseQuickAdapter.OnItemClickListener,
        IFeedBackNumberContract.IFeedBackNumberView {

    @BindView(R.id.img_notification)
    ImageView imgNotification;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.txt_not_number)
    TextView txtNotNumber;

    private DirectorWorkFlowAdapter adapter;
    private CommMenuWindow windowEndTime;
    private CommMenuWindow windowContent;
    private CommMenuWindow windowStatus;

    private IWorkFlowContract.IWorkFlowPresenter presenter;
    private IFeedBackNumberContract.IFeedBackNumberPresenter numberPresenter;

    /**
     * Query filters sent to getWorkFlow. They stay null until a menu pick; an empty string means
     * the filter was cleared.
     */
    private String cutTime;
    private String infoType;
    private String infoLevel;

    public static DirectorWorkflowFragment newInstance() {
        Bundle args = new Bundle();
        DirectorWorkflowFragment fragment = new DirectorWorkflowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_director_workflow;
    }

    /**
     * onPopupWindowItemClick switches on these same three layout ids to tell the menus apart.
     */
    @OnClick({R.id.ll_time, R.id.ll_content, R.id.ll_type, R.id.img_notification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_notification:
                FeedBackListActivity.start(getBaseActivity());
                break;
            case R.id.ll_time:
                // The menus are created in initView; a tap before that does nothing.
                if (null != windowEndTime)
                    windowEndTime.show(view, DisplayUtil.dipTopx(mContext, 15), 0);
                break;
            case R.id.ll_content:
                if (null != windowContent)
                    windowContent.show(view, DisplayUtil.dipTopx(mContext, 15), 0);
                break;
            case R.id.ll_type:
                if (null != windowStatus)
                    windowStatus.show(view, DisplayUtil.dipTopx(mContext, 15), 0);
                break;
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        ImageLoader.load(getContext(), R.drawable.img_notification, imgNotification);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DirectorWorkFlowAdapter();
        //添加布局
        View footView = new View(getActivity());
        footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dipTopx(getActivity(), 36)));
        adapter.addFooterView(footView);
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemClickListener(this);

        windowEndTime = new CommMenuWindow(getContext());
        windowContent = new CommMenuWindow(getContext());
        windowStatus = new CommMenuWindow(getContext());
        // The extra 3 here is a CommMenuWindow setting; separately, onPopupWindowItemClick treats
        // index 3 of this menu as clearing the end-time filter.
        windowEndTime.setNewData(getResources().getStringArray(R.array.work_flow_end_time), 3);
        windowContent.setNewData(getResources().getStringArray(R.array.work_flow_content));
        windowStatus.setNewData(getResources().getStringArray(R.array.work_flow_status));
        // All three menus report to this fragment and are told apart by viewId.
        windowEndTime.setOnItemClickListener(this);
        windowContent.setOnItemClickListener(this);
        windowStatus.setOnItemClickListener(this);


    }

    @Override
    protected void initData() {
        super.initData();
        // Created once and reused by every filter change and task-added reload.
        if (null == presenter) {
            presenter = new WorkFlowPresenter(this, getBaseActivity());
        }
        // On first load all three filters are null.
        presenter.getWorkFlow(cutTime, infoType, infoLevel);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null == numberPresenter) {
            numberPresenter = new FeedBackNumberPresenter(this, getBaseActivity());
        }
        numberPresenter.getFeedBackNumber();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetWorkFlow(List<WorkFlowEntity> workFlowEntityList) {
        // Replaces the list outright instead of appending.
        adapter.setNewData(workFlowEntityList);
    }

    @Override
    public void onPopupWindowItemClick(int viewId, int index, String title) {
        switch (viewId) {
            case R.id.ll_time:
                // Index 3 restores the default label and clears cutTime. Any other index is sent
                // as index + 1 (numeric addition happens before the string join), so index 0 gives
                // "1" and index 2 gives "3".
                tvTime.setText((index == 3) ? "截止日期" : title);
                if (3 == index) {
                    cutTime = "";
                } else {
                    cutTime = index + 1 + "";
                }
                break;

            case R.id.ll_content:
                // Index 0 clears the filter and restores the "分类" label; any other index is sent
                // as is, so index 2 gives "2".
                infoType = index == 0 ? "" : index + "";
                tvContent.setText(index == 0 ? "分类" : title);
                break;

            case R.id.ll_type:
                // Status indexes map in reverse: 1 → "3", 2 → "2", 3 → "1". Any index outside 0–3
                // leaves infoLevel unchanged while the label still shows the title.
                switch (index) {
                    case 0:
                        infoLevel = "";
                        break;
                    case 1:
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
        // Every pick reloads using all three current filter values, not only the one just changed.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskAddEvent(TaskAddSuccessEvent event) {
        // Reloads with whatever filters are currently selected.
        initData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on positions with no item, such as the footer, are ignored.
        WorkFlowEntity entity = (WorkFlowEntity) adapter.getItem(position);
        if (null != entity) {
            DirectorWorkflowDetailActivity.start(getBaseActivity(), entity.getUuid());
        }
    }

    @Override
    public void onGetFeedBackNumber(Integer number) {
        // A null or non-positive count hides the badge. Counts above 99 are capped, so 150 shows
        // "99".
        if (null != number && number > 0) {
            txtNotNumber.setVisibility(View.VISIBLE);
            txtNotNumber.setText(number > 99 ? "99" : number + "");
        } else {
            txtNotNumber.setVisibility(View.GONE);
        }
    }
}
