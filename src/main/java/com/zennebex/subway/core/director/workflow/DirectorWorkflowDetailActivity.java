/*
 * Shows a director's view of one workflow as header views stacked in a three-column grid adapter.
 * The headers are a content block, a time block and an executive list. initData reads the uuid
 * from the intent, and onResume re-requests the detail from WorkFlowDetailPresenter on every
 * visit. Returning from a child screen therefore reloads it. initDetailView creates each header
 * once and refreshes its data on later loads. Meeting workflows (infoType 2) show a QR-code menu
 * item. Tapping an executive opens their feedback, or the audit screen for infoType 3.
 */
package com.zennebex.subway.core.director.workflow;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennebex.subway.R;
import com.zennebex.subway.adapter.WorkFlowDetailContentAdapter;
import com.zennebex.subway.adapter.view.DirectorWorkFlowContentPersonView;
import com.zennebex.subway.adapter.view.DirectorWorkFlowContentView;
import com.zennebex.subway.adapter.view.DirectorWorkFlowMeetingPersonView;
import com.zennebex.subway.adapter.view.DirectorWorkFlowTimeView;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.director.QrCodeActivity;
import com.zennebex.subway.core.director.workflow.detail.IWorkFlowDetailContract;
import com.zennebex.subway.core.director.workflow.detail.WorkFlowDetailPresenter;
import com.zennebex.subway.entitiy.WorkFlowDetailEntity;
import com.zennebex.subway.entitiy.WorkFlowDetailPersonEntity;
import com.zennebex.subway.utils.StringUtils;
import com.zennebex.subway.utils.T;

/**
 * 整个工作流详情 - 院长
 */
public class DirectorWorkflowDetailActivity extends BaseActivity implements IWorkFlowDetailContract.IWorkFlowView {
    private static final String PARAM_UUID = "param_uuid";

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created once in initView before any data arrives. Header views are added to it lazily in
     * initDetailView.
     */
    private WorkFlowDetailContentAdapter adapter;

    private String mUuid;

    private DirectorWorkFlowContentView contentView;
    private DirectorWorkFlowTimeView timeView;
    private DirectorWorkFlowContentPersonView contentPersonView;
    private DirectorWorkFlowMeetingPersonView meetingPersonView;

    /**
     * Kept for the QR-code menu action. A failed load stores null here, and the menu action then
     * does nothing.
     */
    private WorkFlowDetailEntity mDetailEntity;

    public static void start(Context context, String uuid) {
        Intent intent = new Intent(context, DirectorWorkflowDetailActivity.class);
        intent.putExtra(PARAM_UUID, uuid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_directir_work_flow_detail;
    }

    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBlue();
        // Rebuilds the menu while isShowRrCode is still false, so the QR item starts hidden.
        invalidateOptionsMenu();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("工作流详情");
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new WorkFlowDetailContentAdapter();
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mUuid = getIntent().getStringExtra(PARAM_UUID);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included. When mUuid is empty, no request is made.
        getData();
    }

    private void getData() {
        if (!StringUtils.isEmpty(mUuid)) {
            // A fresh presenter is made per request, with this activity as its view callback.
            WorkFlowDetailPresenter workFlowPresenter = new WorkFlowDetailPresenter(this, this);
            workFlowPresenter.getWorkFlowDetail(mUuid);
        }
    }

    @Override
    public void onGetWorkFlowDetail(WorkFlowDetailEntity entity) {
        mDetailEntity = entity;
        if (entity == null) {
            T.showShort("工作流数据为空");
        } else {
            // A null entity only shows a toast, so headers already on screen keep the previous
            // load's data.
            initDetailView(entity);
        }
    }

    private void initDetailView(WorkFlowDetailEntity entity) {
        int type = entity.getInfoType();

        // The null check makes each header get added only once; later loads reuse the same view
        // and just update its contents.
        if (contentView == null) {
            contentView = new DirectorWorkFlowContentView(this);
            adapter.addHeaderView(contentView.getView());
        }
        // Set on each load, so the full-content screen shows this load's text.
        contentView.setOnSeeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContentDetailActivity.start(DirectorWorkflowDetailActivity.this, entity.getContent());
            }
        });

        contentView.setContent(entity.getContent());
        // infoType 2 (meetings) gets meeting titles here and on the time view. Every other type
        // gets the generic titles.
        contentView.setTitle(type == 2 ? "会议内容" : "内容");


        if (timeView == null) {
            timeView = new DirectorWorkFlowTimeView(this);
            adapter.addHeaderView(timeView.getView());
        }

        timeView.setTitle(type == 2 ? "会议时间" : "反馈时间");
        timeView.setTime(entity.getCutTime());


        if (type == 2) {
            //会议类
            isShowRrCode = true;
            invalidateOptionsMenu();
            if (meetingPersonView == null) {
                meetingPersonView = new DirectorWorkFlowMeetingPersonView(this);
                meetingPersonView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        WorkFlowDetailPersonEntity personEntity = (WorkFlowDetailPersonEntity) adapter.getItem(position);
                        if (personEntity != null) {
                            // For meetings, only executives whose feedback is 1 can be opened;
                            // other taps are ignored.
                            if (personEntity.getFeedback() == 1) {
                                toSeePersonDetail(personEntity);
                            }
                        }
                    }
                });
                adapter.addHeaderView(meetingPersonView.getView());
            }
            meetingPersonView.setNewData(entity.getExecutives());
        } else {
            //反馈类、审核类
            if (contentPersonView == null) {
                contentPersonView = new DirectorWorkFlowContentPersonView(this);
                // The listener is created only on the first non-meeting load, so the type it tests
                // is the value captured from that load.
                contentPersonView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        WorkFlowDetailPersonEntity personEntity = (WorkFlowDetailPersonEntity) adapter.getItem(position);
                        if (personEntity != null) {
                            // For type 3 a tap opens the audit screen only when isRead is 1. Other
                            // types open the feedback only when feedback is 1.
                            if (type == 3) {
                                if (personEntity.getIsRead() == 1) {
                                    toSeeAudit(personEntity);
                                }
                            } else {
                                //去查看反馈内容
                                if (personEntity.getFeedback() == 1) {
                                    toSeePersonDetail(personEntity);
                                }
                            }
                        }
                    }
                });
                adapter.addHeaderView(contentPersonView.getView());
            }
            contentPersonView.setNewData(entity.getExecutives());
        }
    }

    /**
     * Passes the executive's uuid, which AuditDetailActivity treats as its work id.
     */
    private void toSeeAudit(WorkFlowDetailPersonEntity personEntity) {
        //去审核页面
        AuditDetailActivity.start(this, personEntity.getUuid());
    }

    /**
     * Passes the executive's uuid to the feedback detail screen.
     */
    private void toSeePersonDetail(WorkFlowDetailPersonEntity personEntity) {
        //去反馈内容详情
        FeedbackDetailActivity.start(this, personEntity.getUuid());
    }


    /**
     * Read by onPrepareOptionsMenu each time the menu is rebuilt through invalidateOptionsMenu.
     */
    private boolean isShowRrCode = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The QR item is always inflated; its visibility is decided in onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_work_flow_detail_meeting, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_qr_code);
        // Assumes the inflated menu contains menu_qr_code; findItem would return null otherwise.
        item.setVisible(isShowRrCode);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onMenuItemSelected(int itemId) {
        super.onMenuItemSelected(itemId);
        if (itemId == R.id.menu_qr_code) {
            // Guards the period before the first successful load, and after a load that returned
            // null.
            if (mDetailEntity != null) {
                QrCodeActivity.start(this, mDetailEntity);
            }
        }
    }
}
