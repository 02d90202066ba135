/*
 * Shows a full-screen JCameraView for taking a photo or recording a video, then uploads the result
 * through UploadFilePresenter. A photo is first written as a timestamped JPEG under IMAGE_PATH; a
 * video arrives as a file path from the camera library. sendFile records the path and whether it
 * is an image, because both upload callbacks need that state. On success the file's path and the
 * returned uuid are posted as a FileSendEvent for the feedback form, and the activity closes.
 */
package com.zennebex.subway.core.supervisor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.zennebex.subway.R;
import com.zennebex.subway.SubwayApp;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.supervisor.workflow.IUploadFileContrat;
import com.zennebex.subway.core.supervisor.workflow.UploadFilePresenter;
import com.zennebex.subway.entitiy.FileEntity;
import com.zennebex.subway.event.FileSendEvent;
import com.zennebex.subway.utils.BitmapUtil;
import com.zennebex.subway.utils.DateUtil;
import com.zennebex.subway.utils.L;
import com.zennebex.subway.utils.T;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class CameraActivity extends BaseActivity implements IUploadFileContrat.IUploadFileView {
    @BindView(R.id.camera)
    JCameraView camera;
    /**
     * Set in sendFile and read by the upload callbacks, which get no path or type of their own.
     */
    private  boolean isSendImage;      //true代表上传的是图片
    private String mSendPath;   //发送的路径

    //上传文件
    private IUploadFileContrat.IUploadFilePresenter uploadFilePresenter;

    public static void start(Context context){
        Intent intent = new Intent(context, CameraActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From KitKat on, hides the status and navigation bars in sticky immersive mode; older
        // versions only hide the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    |View.SYSTEM_UI_FLAG_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera preview is resumed and paused with the activity.
        camera.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.onPause();
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusColor(getResources().getColor(R.color.text_black));

        // Recordings are written to VIDEO_PATH, which AddFeedBackActivity.goNext creates before
        // opening this screen.
        camera.setSaveVideoPath(SubwayApp.VIDEO_PATH);
        camera.setMediaQuality(1600000);
        camera.setLeftClickListener(new ClickListener() {
            /**
             * 左边点击事件, 直接返回上一页
             */
            @Override
            public void onClick() {
                // Leaves without posting any event, so the feedback form is unchanged.
                CameraActivity.this.finish();
            }
        });

        camera.setErrorLisenter(new ErrorListener() {
            /**
             * 开启相机出错
             */
            @Override
            public void onError() {
                //开启相机出错
                new AlertDialog.Builder(CameraActivity.this)
                        .setTitle("错误")
                        .setMessage("打开相机失败了，请检查是否允许APP使用相机")
                        .setPositiveButton(R.string.confirm, null)
                        .show();
            }

            /**
             * 录制视频出错
             */
            @Override
            public void AudioPermissionError() {
                //录制视频出错
                new AlertDialog.Builder(CameraActivity.this)
                        .setTitle("错误")
                        .setMessage("录制视频失败，请确认是否允许app使用相机，录音，以及保存文件")
                        .setPositiveButton(R.string.confirm, null)
                        .show();
            }
        });

        //JCameraListener 一个是用于监听拍照结果的事件回调，
        // 一个是监听录像结果的回调,
        // 分别有captureSuccess()和recordSuccess()方法
        camera.setJCameraLisenter(new JCameraListener() {
            /**
             * 拍照成功
             */
            @Override
            public void captureSuccess(Bitmap bitmap) {
                showLoading();
                //获取图片bitmap  开启上传图片 网络请求
                //相机图片存储在 IMAGE_PATH 目录下
                String imageName = SubwayApp.IMAGE_PATH + File.separator + DateUtil.getSysTime("yyyyMMddHHmmss") + ".jpg";
                if (BitmapUtil.saveBitmapToSDCard(bitmap, imageName)){
                    sendFile(imageName, true);
                } else {
                    // Save failed, so no upload starts and the loading indicator must be closed
                    // here.
                    closeLoading();
                    T.showShort("图片保存失败");
                }
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //录制视频
                showLoading();
                //录制视频成功
                sendFile(url, false);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        uploadFilePresenter = new UploadFilePresenter(this, this);
    }

    public void sendFile(String path, boolean isImage){
        L.e("sendFile path = " + path);
        isSendImage = isImage;
        mSendPath = path;

        L.e("address = " + SubwayApp.address);

        // Media code 2 for images and 1 for video, sent along with SubwayApp.address.
        uploadFilePresenter.uploadFile(new File(path), isImage ? 2 : 1, SubwayApp.address);
    }

    /**
     * 上传异常
     * @param code
     * @param msg
     */
    @Override
    public void showToast(int code, String msg) {
        super.showToast(code, msg);
        // After a failed image upload the camera preview is resumed so another shot can be taken;
        // a failed video upload does not resume it.
        if (isSendImage){
            //说明是图片
            camera.onResume();      //上传失败后
        }
    }

    /**
     * 上传成功后 回调
     * @param uuid
     */
    @Override
    public void onUploadFile(String uuid) {
        // The path comes from the earlier sendFile call, and the uuid is the one returned by the
        // upload.
        FileEntity fileEntity = new FileEntity();
        fileEntity.setFilePath(mSendPath);
        fileEntity.setUuid(uuid);       //文件uuid
        fileEntity.setType(1);
        FileSendEvent event = new FileSendEvent(isSendImage, fileEntity);
        // AddFeedBackActivity.onFileSendEvent receives this: an image goes into its list, and a
        // video replaces its video header.
        EventBus.getDefault().post(event);     //发布监听事件 反馈界面监听加载最新的数据

        T.showShort("上传成功");
        // Closing returns to the feedback form, which has already received the event.
        finish();
    }
}
