/*
 * Scans a QR code with the camera and submits its text as a sign-in through SignInPersenter.
 * initView asks for the camera permission when it is missing and wires up the presenter and the
 * scan delegate. The camera and spotting start in onResume when permission is held, or in
 * onPermissionsGranted once it is given, and they stop in onPause. A decoded result stops spotting
 * and goes to the presenter, which answers through showToast on failure or onSignIn on success. A
 * failure restarts scanning behind a dialog, and a success opens SignInSuccessActivity and closes
 * this screen.
 */
package com.zennebex.subway.core.supervisor;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.supervisor.qr.ISignInContract;
import com.zennebex.subway.core.supervisor.qr.SignInPersenter;
import com.zennebex.subway.utils.DisplayUtil;
import com.zennebex.subway.utils.L;
import com.zennebex.subway.utils.StringUtils;
import com.zennebex.subway.utils.T;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 功能描述：二维码扫描界面
 */
public class QrCodeScanActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, QRCodeView.Delegate, ISignInContract.ISignInView {

    /**
     * The single permission that is both checked and requested; EasyPermissions takes it as a
     * varargs list.
     */
    private String permission = Manifest.permission.CAMERA;

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.qr_scan_view)
    QRCodeView qrScanView;
    @BindView(R.id.status_bar_fix)
    View viewState;

    private ISignInContract.ISignInPersenter persenter;

    /**
     * 启动
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, QrCodeScanActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_scan;
    }

    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(this, permission);
    }

    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sizes the status-bar spacer view to the bar height that DisplayUtil reports; the
            // RelativeLayout params assume the spacer's parent is a RelativeLayout.
            viewState.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.getStateBarHeight(this)));
        }

        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("二维码扫描");

        // Asks only when the permission is missing. EasyPermissions shows the rationale and button
        // texts, and the answer comes back through onRequestPermissionsResult. The callbacks do
        // not check request code 0.
        if (!hasPermissions()) {
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 0, permission)
                    .setRationale("扫描二维码需要使用相机，请授权。")
                    .setNegativeButtonText("拒绝")
                    .setPositiveButtonText("授权")
                    .build());
        }

        persenter = new SignInPersenter(this, this);
        qrScanView.setDelegate(this);
    }

    /**
     * Opens the camera and then begins spotting with the scan frame drawn; it is called again
     * after each handled result so that another code can be scanned.
     */
    private void startQR() {
        qrScanView.startCamera();
        qrScanView.startSpotAndShowRect();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (hasPermissions()) {
            startQR();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; onResume reopens it only
        // if permission is still held.
        qrScanView.stopCamera();
        qrScanView.stopSpot();
    }

    @Override
    protected void onDestroy() {
        // Lets the scan view free its resources before the activity's own teardown runs.
        qrScanView.onDestroy();
        super.onDestroy();
    }

    /**
     * EasyPermissions 处理
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        L.e("onPermissionsGranted");
        // Starts scanning as soon as permission arrives, rather than waiting for the next
        // onResume.
        startQR();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        T.showShort("您拒绝了相机使用权限，无法启动二维码扫描功能，请授权。");
    }

    /**
     * 二维码扫描代理实现
     *
     * @param result
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        L.e("qr result = " + result);
        // Stops spotting so that no further results arrive while this one is handled. A non-empty
        // result goes to the presenter; an empty one, or a missing presenter, restarts scanning at
        // once.
        qrScanView.stopSpot();

        if (persenter != null) {
            if (!StringUtils.isEmpty(result)) {
                L.e("qr persenter.signIn(result);");
                persenter.signIn(result);
            } else {
                startQR();
            }
        } else {
            startQR();
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        T.showShort("相机打开失败，请确认是否开启相机权限。");
    }


    /****************************************************************************************************
     *
     * 签到业务
     *
     ***************************************************************************************************/
    private AlertDialog.Builder builder;

    /**
     * 签到失败时以对话框显示信息
     *
     * @param code
     * @param msg
     */
    @Override
    public void showToast(int code, String msg) {
        // Restarts scanning, which stopped when the result arrived, so that another code can be
        // read after the dialog.
        startQR();
        // The builder is created once and then reused. Each failure sets the title, message and
        // button again, and show() opens a new dialog.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
        }

        builder.setTitle("签到失败")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * 签到成功
     */
    @Override
    public void onSignIn() {
        // Opens the success screen and finishes this one, so going back from it skips the scanner.
        startQR();
        SignInSuccessActivity.start(this);
        finish();
    }
}
