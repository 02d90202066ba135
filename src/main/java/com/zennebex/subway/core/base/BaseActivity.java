/*
 * Base screen that each subclass configures through hooks. onCreate registers the activity with
 * AppManager, sets the layout from getLayoutId, binds views, installs the optional toolbar,
 * subscribes to EventBus and then calls initView and initData in that order. onDestroy undoes the
 * dialog, EventBus and AppManager steps. Token expiry arrives as an EventBus event on the main
 * thread. It clears the stored user, closes every tracked page and opens login.
 */
package com.zennebex.subway.core.base;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zennebex.subway.AppManager;
import com.zennebex.subway.R;
import com.zennebex.subway.core.main.LoginActivity;
import com.zennebex.subway.data.local.UserLocalManger;
import com.zennebex.subway.event.TokenExpiredEvent;
import com.zennebex.subway.utils.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * 基础Activity：设置布局、绑定控件、设置Toolbar，注册EventBus，并加入AppManager
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView {

    /**
     * Created on the first showLoading and reused after that.
     */
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so finishAllActivity also reaches a page still inside onCreate.
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // Must follow setContentView because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        Toolbar toolbar = getToolBar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // setSupportActionBar has just run, so getSupportActionBar is not null here.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Subscribed before initView and initData so events posted during them are received.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * 登录过期：清除用户，关闭所有页面，打开登录。只有第一个收到的页面处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenExpired(TokenExpiredEvent event) {
        // Later pages return here once the stored user is gone, so login opens only once.
        if (UserLocalManger.getEntity() == null) {
            return;
        }
        UserLocalManger.clear();
        AppManager.getAppManager().finishAllActivity();
        // Started from this page even though it was just finished by finishAllActivity.
        LoginActivity.start(this);
    }

    protected Toolbar getToolBar() {
        return null;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar up arrow closes only this page.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Other items go to the hook, then the framework's default handling.
        onMenuItemSelected(item.getItemId());
        return super.onOptionsItemSelected(item);
    }

    protected void onMenuItemSelected(int itemId) {
    }

    public void setStatusBlue() {
        setStatusColor(getResources().getColor(R.color.colorPrimary));
    }

    public void setStatusColor(int color) {
        // setStatusBarColor exists only from Lollipop; older versions keep the theme color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        // Skips showing when already visible or when the page is finishing, because showing a
        // dialog on a finishing activity can throw.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void closeLoading() {
        // Safe to call before any showLoading, since a null dialog is skipped.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(int code, String msg) {
        T.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog's window is not leaked.
        closeLoading();
        // Must pair with the register in onCreate, or EventBus keeps a reference to the dead page.
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
