/*
 * Shows the list of feedback work-flow entries, filtered by status and deadline through two popup
 * menus. initView builds both menus and the list adapter, and initData creates the presenter.
 * onResume and every menu choice call getListData, which sends the current cutTime and infoLevel
 * to the presenter. Results come back asynchronously through onGetFeedBackList into the adapter.
 * Tapping a row opens ActiveFeedBackDetailActivity with that entry's uuid. getListData assumes
 * initData has already created the presenter.
 */
package com.zennebex.subway.core.director;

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
import com.zennebex.subway.adapter.SupervisorWorkFlowAdapter;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.common.ActiveFeedBackDetailActivity;
import com.zennebex.subway.core.director.feedback.FeedBackListPresenter;
import com.zennebex.subway.core.director.feedback.IFeedBackListContract;
import com.zennebex.subway.entitiy.WorkFlowEntity;
import com.zennebex.subway.utils.DisplayUtil;
import com.zennebex.subway.utils.ImageLoader;
import com.zennebex.subway.widget.CommMenuWindow;

import java.util.List;

public class FeedBackListActivity extends BaseActivity implements CommMenuWindow.OnItemClickListener, BaseQuickAdapter.OnItemClickListener, IFeedBackListContract.IFeedBackListView {

    @BindView(R.id.img_bg)
    ImageView imgBg;

    @BindView(R.id.status_bar_fix)
    View viewState;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Status filter menu; it is anchored to ll_type when shown.
     */
    private CommMenuWindow windowStatus;

    /**
     * Deadline filter menu; it is anchored to ll_time when shown.
     */
    private CommMenuWindow windowEndTime;

    private SupervisorWorkFlowAdapter adapter;

    /**
     * Filter values sent as the presenter's pubTime and isRead arguments. Both stay null until a
     * menu item is picked, and they become "" when the menu's reset entry is chosen.
     */
    private String cutTime, infoLevel;

    private IFeedBackListContract.IFeedBackListPresenter presenter;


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
        // On KitKat and later, the spacer view is sized to the status bar height so content is not
        // drawn under the translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            viewState.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStateBarHeight(this)));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("反馈列表");
        }

        ImageLoader.load(this, R.drawable.img_main_top_bg, imgBg);

        windowEndTime = new CommMenuWindow(this);
        windowStatus = new CommMenuWindow(this);
        windowEndTime.setNewData(getResources().getStringArray(R.array.work_flow_end_time), 3);
        windowStatus.setNewData(getResources().getStringArray(R.array.work_flow_supervisor_status));
        // Both menus report to this activity. onPopupWindowItemClick tells them apart by matching
        // the reported viewId against the ll_type and ll_time ids.
        windowEndTime.setOnItemClickListener(this);
        windowStatus.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SupervisorWorkFlowAdapter();
        // A blank 36dp footer leaves empty space below the last row.
        View footView = new View(this);
        footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dipTopx(this, 36)));
        adapter.addFooterView(footView);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list, for example after returning from the
        // detail screen.
        getListData();
    }

    @Override
    protected void initData() {
        super.initData();
        if (presenter == null) {
            presenter = new FeedBackListPresenter(this,this);
        }
    }

    private void getListData(){
        presenter.getFeedBackList(cutTime, infoLevel);
    }

    @OnClick({R.id.ll_type, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                if (windowStatus != null) {
                    windowStatus.show(view, DisplayUtil.dipTopx(this, 15), 0);
                }
                break;
            case R.id.ll_time:
                if (windowEndTime != null) {
                    windowEndTime.show(view, DisplayUtil.dipTopx(this, 15), 0);
                }
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackListActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onPopupWindowItemClick(int viewId, int index, String title) {
        switch (viewId) {
            case R.id.ll_type:
                // Maps the menu position to infoLevel: 0 clears the filter (""), 1 sends "1" and 2
                // sends "0". Any other index keeps the previous value.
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
                // Position 0 restores the "状态" placeholder instead of showing the chosen title.
                tvType.setText(index == 0 ? "状态" : title);
                break;
            case R.id.ll_time:
                tvTime.setText(index == 3 ? "截止日期" : title);
                // Position 3 clears the deadline filter and restores the placeholder. Any other
                // position sends its one-based number, so index 0 gives "1" and index 2 gives "3".
                if (index == 3) {
                    cutTime = "";
                } else {
                    cutTime = "" + (index + 1);
                }
                break;
        }
        // Each choice reloads the list using both current filters, not only the one just changed.
        getListData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WorkFlowEntity entity = (WorkFlowEntity) adapter.getItem(position);
        // getItem can return null for a position outside the data, such as the footer; those taps
        // are ignored.
        if(entity != null){
            ActiveFeedBackDetailActivity.start(this,entity.getUuid());
        }
    }


    @Override
    public void onGetFeedBackList(List<WorkFlowEntity> data) {
        // The adapter is created in initView, and this guard skips results that arrive before it
        // exists.
        if(adapter != null){
            adapter.setNewData(data);
        }
    }
}
