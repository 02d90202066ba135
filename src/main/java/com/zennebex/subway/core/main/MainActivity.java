/*
 * Shows the home screen. In initView it makes the status bar translucent, loads a header image,
 * and reads the stored user to put one role-specific fragment into fl_body, or shows a dialog that
 * leads to login. In initData it creates a LocationUtils with this activity as its listener, and
 * starts it once the location and phone-state permissions are held; otherwise it asks for them
 * through EasyPermissions. Location results go to SubwayApp.address, a grant callback starts
 * location, the back press asks before exiting, and onDestroy releases the locator.
 */
package com.zennebex.subway.core.main;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.zennebex.subway.R;
import com.zennebex.subway.SubwayApp;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.company.CompanyMainFragment;
import com.zennebex.subway.core.construction.ConstructionMainFragment;
import com.zennebex.subway.core.director.DirectorMainFragment;
import com.zennebex.subway.core.supervisor.SupervisorMainFragment;
import com.zennebex.subway.data.local.UserLocalManger;
import com.zennebex.subway.entitiy.UserEntity;
import com.zennebex.subway.location.LocationUtils;
import com.zennebex.subway.utils.DisplayUtil;
import com.zennebex.subway.utils.ImageLoader;
import com.zennebex.subway.utils.T;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 根据用户类型显示特定用户界面
 */

public class MainActivity extends BaseActivity implements LocationUtils.LocationChangedListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.status_bar_fix)
    View viewState;

    @BindView(R.id.img_bg)
    ImageView imgBg;

    private LocationUtils locationUtils;
    /**
     * All three must be granted for location to start directly in initData; READ_PHONE_STATE is in
     * the same array, so one request covers it.
     */
    private String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    /**
     * No extras are passed, because everything this screen shows comes from locally stored user
     * data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setTranslucent(getWindow(), true);
        // On KITKAT and later the translucent status bar lets content draw under it, so the
        // placeholder view is sized to the status bar height to push the layout below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            viewState.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStateBarHeight(this)));
        }
        ImageLoader.load(this, R.drawable.img_main_top_bg, imgBg);

        UserEntity user = UserLocalManger.getEntity();
        // A missing stored user means there is no session: no fragment is added, and the dialog
        // finishes this activity when confirmed.
        if (user == null) {
            goLogin("登录信息已过期，请登录");
        } else {
            Fragment fragment = null;
            int type = user.getAccountType();
            // Account types map to fragments, mostly in pairs: 5 or 6 gives the supervisor screen,
            // 4 or 8 the director screen, and 7 alone the construction screen. Any other value
            // leaves fragment null and routes to login.
            switch (type) {
                case 5:
                case 6:
                    fragment = SupervisorMainFragment.newInstance();
                    break;
                case 4:
                case 8:
                    fragment = DirectorMainFragment.newInstance();
                    break;
                case 3:
                case 9:
                    fragment = CompanyMainFragment.newInstance();
                    break;
                case 7:
                    fragment = ConstructionMainFragment.newInstance();
                    break;
                default:
                    goLogin("暂不支持该类型用户，请重新登录。");
                    break;
            }
            // The guard is needed because the default branch leaves fragment null; replace keeps
            // at most one fragment in the container.
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_body, fragment).commit();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        locationUtils = new LocationUtils(this, this);

        // hasPermissions is true only when every entry in the array is granted, so a partial grant
        // still triggers the request.
        if (EasyPermissions.hasPermissions(this, permission)) {
            locationUtils.start();
        } else {
            // Request code 0 comes back to the callbacks below, which do not read it.
            PermissionRequest request = new PermissionRequest.Builder(this, 0, permission)
                    .setRationale("APP需要使用您的位置信息，位置信息将用于工作流的发布和反馈，读取手机状态信息用于获取手机识别码，请您授权。")
                    .setNegativeButtonText("拒绝")
                    .setPositiveButtonText("授权")
                    .build();
            EasyPermissions.requestPermissions(request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if initData never ran, so the check avoids a NullPointerException on early
        // teardown.
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. Only the positive button finishes the activity,
        // and the negative button's null listener just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要退出吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * The dialog cannot be cancelled, so confirming is the only way out. It opens LoginActivity,
     * then finishes this activity so back does not return here.
     */
    private void goLogin(String msg) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LoginActivity.start(MainActivity.this);
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onLocationSuccess(String location) {
        // Kept in a static field on the application class and overwritten on each update, so it
        // holds the latest location.
        SubwayApp.address = location;
    }

    @Override
    public void onLocationErr() {
        T.showShort("获取定位信息失败，请确认是否开启GPS");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the system result on lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // EasyPermissions can call this with only the granted subset, alongside
        // onPermissionsDenied, so location may start without all three permissions.
        if (locationUtils != null) {
            locationUtils.start();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a toast is shown; location is not started and the request is not repeated.
        T.showShort("您已拒绝授权");
    }
}
