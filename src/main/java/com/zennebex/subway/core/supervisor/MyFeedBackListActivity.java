/*
 * Lists the user's own feedback items from FeedBackPersenter and filters them by deadline and
 * status through two popup menus. Both popups report back to this activity, which tells them apart
 * by the anchor view id. It turns the picked index into a filter string and calls initData again,
 * which reloads the list with both filters. Tapping a row opens ActiveFeedBackDetailActivity with
 * that item's uuid. The window is translucent, so a spacer view is sized to the status bar height.
 */
package com.zennebex.subway.core.supervisor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.zennebex.subway.core.common.ActiveFeedBackDetailActivity;
import com.zennebex.subway.core.supervisor.feedback.FeedBackPersenter;
import com.zennebex.subway.core.supervisor.feedback.IFeedBackContract;
import com.zennebex.subway.entitiy.WorkFlowEntity;
import com.zennebex.subway.utils.DisplayUtil;
import com.zennebex.subway.utils.ImageLoader;
import com.zennebex.subway.widget.CommMenuWindow;

import java.util.List;

/**
 *
 * Describe: 我的反馈列表页面
 */

public class MyFeedBackListActivity extends BaseActivity implements CommMenuWindow.OnItemClickListener, IFeedBackContract.IFeedBackView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.status_bar_fix)
    View viewState;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Both popups use this activity as their listener; onPopupWindowItemClick tells them apart by
     * viewId.
     */
    private CommMenuWindow windowEndTime, windowStatus;
    private DirectorWorkFlowAdapter adapter;

    private IFeedBackContract.IFeedBackPersenter persenter;

    /**
     * Both filters are null for the first load and become "" when the user picks "all".
     */
    private String cutTime; //截止时间
    private String infoLevel;   //状态

    public static void start(Context context) {
        Intent intent = new Intent(context, MyFeedBackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supervisor_feed_back_list;
    }

    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setTranslucent(getWindow(), true);
        // Because the window is made translucent above, this view is sized to the status bar
        // height so the content below starts under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 版本大于等于4.4，绘制一个和状态栏一样大小的矩形
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStateBarHeight(this));
            viewState.setLayoutParams(params);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("我的反馈");
        }

        ImageLoader.load(this, R.drawable.img_main_top_bg, imgBg);

        windowEndTime = new CommMenuWindow(this);
        windowStatus = new CommMenuWindow(this);

        windowEndTime.setNewData(getResources().getStringArray(R.array.work_flow_end_time), 3);
        windowStatus.setNewData(getResources().getStringArray(R.array.work_flow_status));

        windowEndTime.setOnItemClickListener(this);
        windowStatus.setOnItemClickListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DirectorWorkFlowAdapter();
        //添加一个空的view
        View footView = new View(this);
        // A blank 36dp footer leaves space below the last item.
        footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dipTopx(this, 36)));
        adapter.addFooterView(footView);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // The presenter is created only once, because initData runs again after every filter
        // change.
        if (persenter == null) {
            persenter = new FeedBackPersenter(this, this);
        }

        persenter.getFeedBackList(cutTime, infoLevel);
    }

    @OnClick({R.id.ll_time, R.id.ll_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                if (windowEndTime != null){
                    // Each popup opens under the row that was tapped, shifted 15dp.
                    windowEndTime.show(view, DisplayUtil.dipTopx(this, 15), 0);
                }
                break;
            case R.id.ll_type:
                if (windowStatus != null){
                    windowStatus.show(view, DisplayUtil.dipTopx(this, 15), 0);
                }
                break;
        }
    }

    /**
     * 弹窗item点击事件
     *
     * @param viewId
     * @param index
     * @param title
     */
    @Override
    public void onPopupWindowItemClick(int viewId, int index, String title) {
        // The cases compare viewId with R.id.ll_time and R.id.ll_type, the rows the popups are
        // shown from.
        switch (viewId) {
            case R.id.ll_time:
                tvTime.setText(index == 3 ? "截止日期" : title);

                // Index 3 clears the deadline filter; any other index is sent one-based, so index
                // 0 becomes "1" and index 2 becomes "3".
                if (index == 3) {
                    //说明全部的
                    cutTime = "";
                } else {
                    cutTime = "" + (index + 1);
                }

                break;
            case R.id.ll_type:
                // Index 0 clears the status filter, then 1→"3", 2→"2" and 3→"1"; any other index
                // keeps the previous value.
                switch (index){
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

        // Reloads the list with both current filters, not only the one just changed.
        initData();
    }

    /**
     * 获取反馈列表
     *
     * @param data
     */
    @Override
    public void onGetFeedBackList(List<WorkFlowEntity> data) {
        if (adapter != null) {
            // Replaces the whole list with the latest result.
            adapter.setNewData(data);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen for the tapped row by its uuid; nothing happens if no item
        // exists at that position.
        WorkFlowEntity entity = (WorkFlowEntity) adapter.getItem(position);
        if (entity != null) {
            //跳转到详情页面
            ActiveFeedBackDetailActivity.start(this, entity.getUuid());
        }
    }
}
