/*
 * Shows the details of one work-flow item, chosen by the uuid extra, and lets the user answer it
 * with up to nine photos or one video. Header views for content, deadline and the file list sit on
 * a five-column grid adapter. Captured files arrive as FileSendEvents and swap the file-list
 * header for the video header or back again. Camera use is gated by runtime permissions. Submit
 * passes the uuid, the collected files and a type code to the feedback presenter, whose onFeedBack
 * callback posts a refresh event and closes the screen.
 */
package com.zennebex.subway.core.construction;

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
import com.zennebex.subway.adapter.view.WorkFlowFileListView;
import com.zennebex.subway.adapter.view.WorkFlowTimeView;
import com.zennebex.subway.adapter.view.WorkFlowVideoView;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.construction.workflow.FeedBackPresenter;
import com.zennebex.subway.core.construction.workflow.IFeedBackContract;
import com.zennebex.subway.core.construction.workflow.IWorkFlowDetailContract;
import com.zennebex.subway.core.construction.workflow.WorkFlowDetailPresenter;
import com.zennebex.subway.core.director.workflow.ContentDetailActivity;
import com.zennebex.subway.core.supervisor.CameraActivity;
import com.zennebex.subway.entitiy.FileEntity;
import com.zennebex.subway.entitiy.SupervisorWorkFlowDetailEntity;
import com.zennebex.subway.event.FileSendEvent;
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

public class AuditDetailActivity extends BaseActivity implements IWorkFlowDetailContract.IWorkFlowDetailView, EasyPermissions.PermissionCallbacks, IFeedBackContract.FeedBackView {
    /**
     * Intent extra key for the uuid of the item to show; start writes it and initView reads it.
     */
    private static final String PARAM_UUID = "uuid";

    public static void start(Context context, String selectUuid) {
        Intent starter = new Intent(context, AuditDetailActivity.class);
        starter.putExtra(PARAM_UUID, selectUuid);
        context.startActivity(starter);
    }


    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    /**
     * Item uuid from the launching intent. It stays null if there was no intent, and an empty or
     * null value skips the detail request.
     */
    private String mUuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supervisor_task_detail;
    }

    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    private WorkFlowTimeView timeView;
    private WorkFlowContentView contentView;
    private WorkFlowFileListView flowFileListView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private FeedbackSubmitAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        setStatusBlue();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("审核详情");
        }

        if (getIntent() != null) {
            mUuid = getIntent().getStringExtra(PARAM_UUID);
        }

        // Headers are added in this order: content, deadline, then the file list. The video header
        // is not added here; it only enters the adapter in onFileSendEvent.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new FeedbackSubmitAdapter(null);
        contentView = new WorkFlowContentView(this);
        adapter.addHeaderView(contentView.getView());

        timeView = new WorkFlowTimeView(this);
        adapter.addHeaderView(timeView.getView());

        flowFileListView = new WorkFlowFileListView(this);
        flowFileListView.setOnAddClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once nine images are held, this button shows a toast instead of opening the
                // camera.
                if (flowFileListView.getImageList().size() >= 9) {
                    T.showShort("图片最多只能上传9张");
                } else {
                    goTake();
                }
            }
        });
        adapter.addHeaderView(flowFileListView.getView());

        // Binding happens after the three headers are added. The video view is created afterwards
        // but is only attached when a video arrives.
        adapter.bindToRecyclerView(recyclerView);

        videoView = new WorkFlowVideoView(this);
        // Retaking from the video header goes through the same permission check as adding an
        // image.
        videoView.setOnAginSendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTake();
            }
        });
    }

    /**
     * Opens the camera directly when all permissions are held; otherwise it requests them and
     * continues from onPermissionsGranted.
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

        // For an empty or missing uuid the detail request is skipped, so the headers stay without
        // content.
        IWorkFlowDetailContract.IWorkFlowDetailPresenter detailPresenter = new WorkFlowDetailPresenter(this, this);
        if (!StringUtils.isEmpty(mUuid)) {
            detailPresenter.getWorkFlowDetail(mUuid);
        }

        // Created here so that onSubmitClick, which checks it for null, can send feedback.
        feedBackPresenter = new FeedBackPresenter(this, this);
    }

    @Override
    public void onGetWorkFlowDetail(SupervisorWorkFlowDetailEntity response) {
        // A null response leaves the headers unchanged and shows the user no message.
        if (adapter != null && response != null) {
            contentView.setContent(response.getContent());
            contentView.setOnSeeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the response so the full content can be opened in
                    // ContentDetailActivity.
                    ContentDetailActivity.start(AuditDetailActivity.this, response.getContent());
                }
            });

            contentView.setTitle("内容");
            timeView.setTitle("截止时间");
            timeView.setTime(response.getCutTime());
        }


    }

    /**
     * 检查使用到的权限
     */
    public boolean checkPermissions() {
        // True only when all four permissions in the array are granted.
        return EasyPermissions.hasPermissions(this, permission);
    }


    /**
     * 使用到的权限
     */
    private String[] permission = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * 申请权限
     */
    private void applyPermissions() {
        // Request code 0 is the only request this activity makes; the granted and denied callbacks
        // below do not inspect it.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 0, permission)
                .setRationale("使用相机拍摄需要使用相机和保存文件，请授权")
                .setNegativeButtonText("拒绝")
                .setPositiveButtonText("授权")
                .build());
    }

    /**
     * 跳转到拍摄页面
     */
    public void goNext() {
        // Makes sure the image and video folders exist before CameraActivity opens.
        FileUtil.createPath(SubwayApp.IMAGE_PATH);
        FileUtil.createPath(SubwayApp.VIDEO_PATH);

        CameraActivity.start(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //请求权限回调结果，由EasyPermission处理回调结果，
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
     * True while the video header sits in the adapter in place of the file list, so that an
     * incoming image knows to restore the file-list header.
     */
    private boolean isAddVideoView;
    private WorkFlowVideoView videoView;

    // 是否发送的是图片
    private boolean isSendImage = true;

    /**
     * Handles each captured file on the main thread, since it changes adapter headers. Events
     * without an entity are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileSendEvent(FileSendEvent fileSendEvent) {
        if (fileSendEvent == null || fileSendEvent.getEntity() == null) {
            return;
        }


        // An image is appended to the file list. If the video header was showing, the file-list
        // header is put back in its place, and submit then sends images.
        if (fileSendEvent.isImage()) {
            flowFileListView.addFile(fileSendEvent.getEntity());
            if (isAddVideoView) {
                adapter.removeHeaderView(videoView.getView());
                adapter.addHeaderView(flowFileListView.getView());
            }

            isAddVideoView = false;
            isSendImage = true;
        } else {
            // A video takes the file-list header's place. The images already collected are not
            // cleared from flowFileListView here, but they are not sent while isSendImage is
            // false.
            adapter.removeHeaderView(flowFileListView.getView());
            // A retake replaces the video already shown, so its header is taken off first.
            adapter.removeHeaderView(videoView.getView());
            adapter.addHeaderView(videoView.getView());
            videoView.setVideo(fileSendEvent.getEntity());

            isSendImage = false;
            isAddVideoView = true;
        }
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitClick() {
        if (feedBackPresenter != null) {

            List<FileEntity> fileList = new ArrayList<>();


            // The last event decides what is sent: every collected image, or only the current
            // video.
            if (isSendImage) {
                fileList.addAll(flowFileListView.getImageList());
            } else {
                FileEntity fileEntity = videoView.getVideo();
                fileList.add(fileEntity);
            }


            // The type code is 2 for images and 1 for a video; the uuid identifies the item being
            // answered.
            feedBackPresenter.feedBack(mUuid, fileList, isSendImage ? 2 : 1, 0);
        }
    }


    private IFeedBackContract.FeedBackPresenter feedBackPresenter;

    @Override
    public void onFeedBack() {
        // The refresh event is posted before finishing so that any subscriber to it can reload.
        T.showShort("反馈成功");
        EventBus.getDefault().post(new WorkFlowRefreshEvent());
        finish();
    }
}
