/*
 * Shows one supervisor workflow item and collects a feedback submission for it. initView builds a
 * RecyclerView adapter whose headers are a content view, a time view and a file grid. initData
 * asks WorkFlowDetailPresenter for the item, and onGetWorkFlowDetail fills those headers and
 * decides between a sign-in button and a feedback footer. The camera opens only after runtime
 * permissions are granted, and captured files come back as FileSendEvent, which switches the
 * adapter between the image grid header and a single video header. Submit sends either all images
 * or the one video through FeedBackPresenter, and success posts WorkFlowRefreshEvent and finishes
 * the screen.
 */
package com.zennebex.subway.core.supervisor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennebex.subway.R;
import com.zennebex.subway.SubwayApp;
import com.zennebex.subway.adapter.FeedbackSubmitAdapter;
import com.zennebex.subway.adapter.view.WorkFlowContentView;
import com.zennebex.subway.adapter.view.WorkFlowFeedbackView;
import com.zennebex.subway.adapter.view.WorkFlowFileListView;
import com.zennebex.subway.adapter.view.WorkFlowTimeView;
import com.zennebex.subway.adapter.view.WorkFlowVideoView;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.director.workflow.ContentDetailActivity;
import com.zennebex.subway.core.supervisor.workflow.FeedBackPresenter;
import com.zennebex.subway.core.supervisor.workflow.IFeedBackContract;
import com.zennebex.subway.core.supervisor.workflow.IWorkFlowDetailContract;
import com.zennebex.subway.core.supervisor.workflow.WorkFlowDetailPresenter;
import com.zennebex.subway.entitiy.FileEntity;
import com.zennebex.subway.entitiy.SupervisorWorkFlowDetailEntity;
import com.zennebex.subway.event.FileSendEvent;
import com.zennebex.subway.event.SignSuccessEvent;
import com.zennebex.subway.event.WorkFlowRefreshEvent;
import com.zennebex.subway.utils.FileUtil;
import com.zennebex.subway.utils.StringUtils;
import com.zennebex.subway.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 工作流反馈
 */
public class WorkFlowDetailActivity extends BaseActivity
        implements IWorkFlowDetailContract.IWorkFlowDetailView, EasyPermissions.PermissionCallbacks, IFeedBackContract.FeedBackView {

    /**
     * Intent extra key written by start and read back in initView.
     */
    private static final String PARAM_UUID = "uuid";

    public static void start(Context context, String workFlowUuid) {
        Intent intent = new Intent(context, WorkFlowDetailActivity.class);
        intent.putExtra(PARAM_UUID, workFlowUuid);
        context.startActivity(intent);
    }

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    private WorkFlowContentView contentView;
    private WorkFlowTimeView timeView;
    private WorkFlowFileListView flowFileListView;
    private WorkFlowVideoView videoView;
    private boolean isAddVideoView;//是否在使用视频视图
    private WorkFlowFeedbackView flowFeedbackView;
    private FeedbackSubmitAdapter adapter;

    private IFeedBackContract.FeedBackPresenter feedBackPresenter;

    /**
     * The check and the request both use this array, so all four permissions must be held before
     * the camera opens.
     */
    private String[] permission = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supervisor_task_detail;
    }

    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    /**
     * Picks which list onSubmitClick sends; the last captured file decides it, and an image
     * capture sets it back to true.
     */
    private boolean isSendImage = true;//是否发送照片,默认发照片

    /**
     * Stays null when the launching intent lacks the extra, and then no detail request is made.
     */
    private String mUuid;

    @Override
    protected void initView() {
        super.initView();
        setStatusBlue();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("工作流反馈");
        }
        if (getIntent() != null) {
            mUuid = getIntent().getStringExtra(PARAM_UUID);
        }
        // Five columns give the image grid its layout.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new FeedbackSubmitAdapter(null);
        //添加默认的
        contentView = new WorkFlowContentView(this);
        adapter.addHeaderView(contentView.getView());
        timeView = new WorkFlowTimeView(this);
        adapter.addHeaderView(timeView.getView());
        flowFileListView = new WorkFlowFileListView(this);

        // At 9 images the toast is shown and the camera is not opened, so the grid holds at most 9
        // entries.
        flowFileListView.setOnAddClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //适配的是9宫格,但是可根据实际情况修改
                if (flowFileListView.getImageList().size() >= 9) {
                    T.showShort("图片最多只能上传9张");
                } else {
                    goTake();
                }
            }
        });
        adapter.addHeaderView(flowFileListView.getView());
        flowFeedbackView = new WorkFlowFeedbackView(this);
        adapter.bindToRecyclerView(recyclerView);

        //初始化视频试图
        videoView = new WorkFlowVideoView(this);
        videoView.setOnAginSendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTake();
            }
        });
    }

    /**
     * Without every permission this only starts the request, and onPermissionsGranted continues to
     * goNext later.
     */
    private void goTake() {
        if (checkPermissions()) {
            goNext();
        } else {
            applyPermissions();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        IWorkFlowDetailContract.IWorkFlowDetailPresenter detailPresenter = new WorkFlowDetailPresenter(this, this);
        // The feedback presenter below is created even when there is no uuid, so the submit button
        // always has a presenter to call.
        if (!StringUtils.isEmpty(mUuid)) {
            detailPresenter.getWorkFlowDetail(mUuid);
        }
        feedBackPresenter = new FeedBackPresenter(this, this);
    }

    @Override
    public void onGetWorkFlowDetail(final SupervisorWorkFlowDetailEntity response) {
        // The adapter check keeps a response that arrives before initView has run from touching
        // unbuilt views.
        if (adapter != null && response != null) {
            contentView.setContent(response.getContent());
            contentView.setOnSeeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //详细的
                    ContentDetailActivity.start(WorkFlowDetailActivity.this, response.getContent());
                }
            });
            int type = response.getInfoType();
            int isSign = response.getIsSign();
            // Type 2 gets the sign button only while isSign is 0 and gets no feedback footer;
            // every other type gets the footer.
            if (type == 2) {//会议 - 签到
                tvSign.setVisibility(isSign == 0 ? View.VISIBLE : View.GONE);
            } else {//隐患 - 反馈
                adapter.addFooterView(flowFeedbackView.getView());
            }
            // Titles test for type 1 while the footer tests for type 2, so a type other than 1 or
            // 2 gets the footer with the meeting titles.
            contentView.setTitle(type == 1 ? "内容" : "会议内容");
            timeView.setTitle(type == 1 ? "截止时间" : "会议时间");
            timeView.setTime(response.getCutTime());
        }
    }

    /**
     * 检查是否已经获取权限
     **/
    public boolean checkPermissions() {
        return EasyPermissions.hasPermissions(this, permission);
    }

    /**
     * 申请权限
     */
    private void applyPermissions() {
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, 0, permission)
                        .setRationale("使用相机拍摄需要使用相机和保存文件，请授权")
                        .setNegativeButtonText("拒绝")
                        .setPositiveButtonText("授权")
                        .build());
    }

    public void goNext() {
        // Both folders are created before the camera opens, whichever kind of file the user
        // records.
        FileUtil.createPath(SubwayApp.IMAGE_PATH);
        FileUtil.createPath(SubwayApp.VIDEO_PATH);
        CameraActivity.start(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the system result and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        goNext();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        T.showShort("已拒绝授权，无法正常使用相机。");
    }


    /**
     * Runs on the main thread because it changes adapter headers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileSendEvent(FileSendEvent fileSendEvent) {
        if (fileSendEvent != null && fileSendEvent.getEntity() != null) {
            if (fileSendEvent.isImage()) {
                //发送的图片
                flowFileListView.addFile(fileSendEvent.getEntity());
                // A true flag means the grid header was taken off for a video, so it is appended
                // again after the video header is removed.
                if (isAddVideoView) {
                    //上一次是视频,现在是图片
                    adapter.removeHeaderView(videoView.getView());
                    adapter.addHeaderView(flowFileListView.getView());
                }
                isAddVideoView = false;
                isSendImage = true;
            } else {
                //发送的是视频
                adapter.removeHeaderView(flowFileListView.getView());
                // A retake replaces the video already shown, so its header is taken off first.
                adapter.removeHeaderView(videoView.getView());
                // Appended last, the video header takes the slot that the grid header held.
                adapter.addHeaderView(videoView.getView());
                videoView.setVideo(fileSendEvent.getEntity());
                isSendImage = false;
                isAddVideoView = true;
            }
        }
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitClick() {
        // With images the whole grid is sent; with a video only the single file the video view
        // holds is sent.
        if (feedBackPresenter != null) {
            List<FileEntity> fileList = new ArrayList<>();
            if (isSendImage) {
                fileList.addAll(flowFileListView.getImageList());
            } else {
                FileEntity fileEntity = videoView.getVideo();
                fileList.add(fileEntity);
            }
            // Images send file type 2 and a video sends 1; the last argument is 0 when the
            // feedback view reports safe, otherwise 1.
            feedBackPresenter.feedBack(mUuid, fileList, isSendImage ? 2 : 1, flowFeedbackView.isSafe() ? 0 : 1);
        }
    }

    @OnClick(R.id.tv_sign)
    public void onSignClick() {
        //二维码
        QrCodeScanActivity.start(this);
    }

    @Override
    public void onFeedBack() {
        T.showShort("反馈成功");
        // Sent before finish so that other screens listening for this event can reload their
        // workflow lists.
        EventBus.getDefault().post(new WorkFlowRefreshEvent());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignSuccessEvent(SignSuccessEvent event) {
        // Hides the sign button once a scan elsewhere reports success.
        tvSign.setVisibility(View.GONE);
    }
}
