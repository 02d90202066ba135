/*
 * Shows the splash screen after first checking READ_PHONE_STATE, asking for it through
 * EasyPermissions if it is missing. It then routes, after two seconds, to the guide screen when no
 * last-login phone is stored, or to the login screen otherwise. goNext runs directly when the
 * permission is held, after a grant, or after the user confirms the denial dialog, so routing goes
 * ahead whether or not the permission is granted.
 */
package com.zennebex.subway.core.main;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.githang.statusbar.StatusBarCompat;
import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.data.local.SettingLocalManager;
import com.zennebex.subway.data.local.UserLocalManger;
import com.zennebex.subway.entitiy.LocalSettingEntity;
import com.zennebex.subway.utils.L;
import com.zennebex.subway.utils.StringUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class WelcomeActivity extends BaseActivity
        implements EasyPermissions.PermissionCallbacks {

    /**
     * A single permission string, which EasyPermissions' varargs parameters take directly.
     */
    String permission = android.Manifest.permission.READ_PHONE_STATE;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setTranslucent(getWindow(), true);
        if (checkPermission()) {
            L.e("有权限");
            goNext();
        } else {
            PermissionRequest request = new PermissionRequest.Builder(this, 0, permission)
                    .setRationale("读取手机特征码用于APP推送消息，请您授权")
                    .setPositiveButtonText("授权")
                    .setNegativeButtonText("拒绝")
                    .build();
            EasyPermissions.requestPermissions(request);
        }
    }

    private boolean checkPermission() {
        /** 有权限 **/
        return EasyPermissions.hasPermissions(this, permission);
    }

    private void goNext() {
        UserLocalManger.getEntity();
        // Read once, before the delay, and captured by the runnable, so routing uses the settings
        // as they are at this moment.
        final LocalSettingEntity settingEntity = SettingLocalManager.getEntity();
        // The Handler is created on the main thread here, so the runnable runs on the UI thread
        // after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing opens once the user has left the splash.
                if (isFinishing()) {
                    return;
                }
                // With no saved settings, or an empty saved phone, the guide opens; once a login
                // has saved a phone, the login screen opens instead.
                if (settingEntity == null || StringUtils.isEmpty(settingEntity.getLastLoginPhone())) {
                    GuideActivity.start(WelcomeActivity.this);
                } else {
                    LoginActivity.start(WelcomeActivity.this);
                }
                // Finishing removes the splash, so back from the next screen does not return to
                // it.
                finish();
            }
        }, 2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        goNext();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The dialog cannot be cancelled, so the user must press the button, which still calls
        // goNext. A denial loses only the permission, not the navigation.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您拒绝了授权，可能无法正常接收APP的推送消息。如需打开请进入系统设置，应用授权管理，允许APP读取手机特征码。")
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        goNext();
                    }
                })
                .setCancelable(false)
                .create().show();

    }
}
