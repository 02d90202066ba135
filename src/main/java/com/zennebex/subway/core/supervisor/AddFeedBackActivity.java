/*
 * Builds the "add feedback" form and submits it through SendFeedBackPresenter. The RecyclerView
 * shows only header views: the text-content form first, then either the image list or the
 * single-video view. Tapping add or retake checks the camera and storage permissions through
 * EasyPermissions, then opens CameraActivity. Results come back as EventBus events:
 * TaskInputContentEvent sets the text, and FileSendEvent, posted by CameraActivity after an
 * upload, adds an image or swaps in the video. Submitting sends the files for the current mode, a
 * media code, the chosen status code and the text, and the screen closes when the presenter
 * reports success.
 */
package com.zennebex.subway.core.supervisor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennebex.subway.R;
import com.zennebex.subway.SubwayApp;
import com.zennebex.subway.adapter.ContactAdapter;
import com.zennebex.subway.adapter.view.SupervisorAddContentView;
import com.zennebex.subway.adapter.view.WorkFlowFileListView;
import com.zennebex.subway.adapter.view.WorkFlowVideoView;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.director.task.ContentSelectActivity;
import com.zennebex.subway.core.director.task.InputContentActivity;
import com.zennebex.subway.core.supervisor.feedback.ISendFeedBackContract;
import com.zennebex.subway.core.supervisor.feedback.SendFeedBackPresenter;
import com.zennebex.subway.entitiy.FileEntity;
import com.zennebex.subway.event.FileSendEvent;
import com.zennebex.subway.event.TaskInputContentEvent;
import com.zennebex.subway.utils.DisplayUtil;
import com.zennebex.subway.utils.FileUtil;
import com.zennebex.subway.utils.StringUtils;
import com.zennebex.subway.utils.T;
import com.zennebex.subway.widget.CommMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 *
 * Describe: 添加反馈
 */

public class AddFeedBackActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, ISendFeedBackContract.ISendFeedBackView {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_content_status)
    TextView tvContentStatus;

    /**
     * In this class the adapter holds only header views, and their order on screen is the order
     * they were added.
     */
    private ContactAdapter adapter;
    private SupervisorAddContentView contentView;
    /**
     * The image list and the video view take turns as the second header; only one of them is
     * attached at a time.
     */
    private WorkFlowFileListView flowFileListView;
    private WorkFlowVideoView videoView;

    private CommMenuWindow contentStatusChangeWindow;
    /**
     * True while the video header is attached, so the next image event knows it must swap the
     * image list back in.
     */
    private boolean isAddVideoView;
    private ISendFeedBackContract.ISendFeedBackPresenter sendFeedBackPresenter;


    /**
     * 拍摄所需权限
     */
    private String[] permission = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * 提交 确认状态
     */
    private int mCheckContentStatus = 3;

    /**
     * 是否是发送图片
     */
    private boolean isSendImage = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddFeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supervisor_add_feedback;
    }

    /**
     * 返回使用的toolbar
     * @return
     */
    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected void initView() {
        super.initView();

        setStatusBlue();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("反馈问题");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactAdapter();
        adapter.bindToRecyclerView(recyclerView);

        //添加描述内容布局
        contentView = new SupervisorAddContentView(this);
        // Added first so the text form stays above the file header added later.
        adapter.addHeaderView(contentView.getView());
        // Adding and editing open the same editor, seeded with the current text; edited text
        // returns through onContentEditEvent.
        contentView.setOnAddContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加意见, 如果存在就进行编辑
                InputContentActivity.start(AddFeedBackActivity.this, contentView.getContent());
            }
        });

        contentView.setOnEditContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑内容
                InputContentActivity.start(AddFeedBackActivity.this, contentView.getContent());
            }
        });

        contentView.setOnLoadContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //常用内容
                ContentSelectActivity.start(AddFeedBackActivity.this);
            }
        });

        //提交 图片或者视频
        flowFileListView = new WorkFlowFileListView(this);
        // Counts the images already listed: with 9 shown, a tenth tap only shows the toast and the
        // camera is not opened.
        flowFileListView.setOnAddClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加图片  最多能上传9张图片
                if (flowFileListView.getImageList().size() >= 9) {
                    T.showShort("图片最多只能上传9张");
                } else {
                    ///跳转拍照
                    goTake();
                }
            }
        });

        adapter.addHeaderView(flowFileListView.getView());

        // Created here but attached as a header only when a video event arrives.
        videoView = new WorkFlowVideoView(this);
        // A retake goes through the same permission check as adding an image.
        videoView.setOnAginSendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新拍摄
                goTake();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Created in initData; onSubmitClick relies on it being set.
        sendFeedBackPresenter = new SendFeedBackPresenter(this, this);
    }

    /**
     * 监听编辑内容事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContentEditEvent(TaskInputContentEvent event){
        // Null events are ignored, and so is empty text, so a blank result never clears content
        // already entered.
        if (event == null){
            return;
        }
        if (!StringUtils.isEmpty(event.getContent())){
            if (contentView != null){
                contentView.setContent(event.getContent());
            }
        }
    }

    /**
     * 监听 文件发送
     * @param fileSendEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileSendEvent(FileSendEvent fileSendEvent){
        // Events without an entity are dropped, so neither header nor mode flag changes.
        if (fileSendEvent == null || fileSendEvent.getEntity() == null) return;
        if (fileSendEvent.isImage()){   //判断是不是图片
            //说明是图片
            flowFileListView.addFile(fileSendEvent.getEntity());
            // Only swap when the video header is on screen; otherwise the image list is already
            // attached.
            if (isAddVideoView){
                adapter.removeHeaderView(videoView.getView());
                adapter.addHeaderView(flowFileListView.getView());
            }
            isAddVideoView = false;
            isSendImage = true;
        }else {
            // 视频
            adapter.removeHeaderView(flowFileListView.getView());
            // A retake replaces the video already shown, so its header is taken off first.
            adapter.removeHeaderView(videoView.getView());
            adapter.addHeaderView(videoView.getView());
            videoView.setVideo(fileSendEvent.getEntity());
            // From now on, submit sends this video instead of the image list, until another image
            // event arrives.
            isSendImage = false;
            isAddVideoView = true;
        }
    }


    /**
     * 权限处理
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 同意了权限, 进行拍照
        // 权限允许,就添加图片 拍摄执行
        goNext();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 被拒绝授权
        T.showShort("已拒绝授权，无法正常使用相机。");
    }

    /**
     * The popup is built once on first tap and reused afterwards.
     */
    @OnClick(R.id.tv_content_status)
    public void onContentStatusClick(){
        //确认/使用状态的选择
        if (contentStatusChangeWindow == null) {
            contentStatusChangeWindow = new CommMenuWindow(this);
            String[] tabs = getResources().getStringArray(R.array.task_content_status);
            contentStatusChangeWindow.setNewData(tabs);

            contentStatusChangeWindow.setOnItemClickListener(new CommMenuWindow.OnItemClickListener() {
                @Override
                public void onPopupWindowItemClick(int viewId, int index, String title) {
                    tvContentStatus.setText(title);
                    // Maps the menu position to a status code: index 0→3, 1→2, 2→1. Any other
                    // index leaves the code unchanged; the default 3 matches index 0.
                    switch (index){
                        case 0:
                            mCheckContentStatus = 3;
                            break;
                        case 1:
                            mCheckContentStatus = 2;
                            break;
                        case 2:
                            mCheckContentStatus = 1;
                            break;
                    }
                }
            });
        }

        // Anchored under the status text, shifted 30dp to the left.
        contentStatusChangeWindow.show(tvContentStatus, DisplayUtil.dipTopx(this, -30), 0);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick(){
        List<FileEntity> fileList = new ArrayList<>();
        // The mode follows the last FileSendEvent: images by default, and the video once one has
        // been received.
        if (isSendImage){
            //说明发送到的是图片
            fileList.addAll(flowFileListView.getImageList());
        }else {
            //发送视频
            FileEntity fileEntity = videoView.getVideo();
            fileList.add(fileEntity);
        }
        //发送反馈
        sendFeedBackPresenter.sendFeedBack(fileList, isSendImage ? 2 : 1, mCheckContentStatus, contentView.getContent());
    }

    /**
     * 跳转
     */
    private void goTake() {
        // All four permissions in the array must be held; otherwise the whole set is requested.
        if (checkPermissions()) {
            //已有权限, 进行拍摄
            goNext();
        } else {
            applyPermissions();
        }
    }

    /**
     * 检查是否已获得所需权限
     *
     * @return 是否已全部授权
     */
    public boolean checkPermissions() {
        return EasyPermissions.hasPermissions(this, permission);
    }

    /**
     * * 申请权限
     */
    private void applyPermissions() {
        // Request code 0. If the request is granted, the flow continues through
        // onPermissionsGranted to goNext.
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, 0, permission)
                        .setRationale("使用相机拍摄需要使用相机和保存文件，请授权")
                        .setNegativeButtonText("拒绝")
                        .setPositiveButtonText("授权")
                        .build());
    }

    /**
     * 创建存储目录并打开相机
     */
    public void goNext() {
        // Both folders are made before the camera opens, because captured photos are saved under
        // IMAGE_PATH and recordings under VIDEO_PATH.
        FileUtil.createPath(SubwayApp.IMAGE_PATH);
        FileUtil.createPath(SubwayApp.VIDEO_PATH);

        CameraActivity.start(this);
    }

    @Override
    public void onSendFeedBack() {
        // Called only after the presenter reports success, so a failed send keeps the form open
        // with its data.
        T.showShort("反馈成功");
        finish();
    }
}
