/*
 * Confirms a successful meeting sign-in with an image and a button. Pressing the button posts a
 * SignSuccessEvent on the default EventBus and closes the screen, so subscribers elsewhere learn
 * of the sign-in only when the user confirms it.
 */
package com.zennebex.subway.core.supervisor;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.event.SignSuccessEvent;
import com.zennebex.subway.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class SignInSuccessActivity extends BaseActivity {

    @BindView(R.id.img_sign_success)
    ImageView imgSignSuccess;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    /**
     * 启动
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SignInSuccessActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_success;
    }

    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected void initView() {
        super.initView();
        if(getSupportActionBar() != null)
            getSupportActionBar().setTitle("会议签到");

        setStatusBlue();

        // Loads the bundled success drawable into the image view through ImageLoader.
        ImageLoader.load(this, R.drawable.img_sign_success, imgSignSuccess);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Uses the default bus, so only subscribers registered there receive the event; this
        // screen holds no reference to them.
        EventBus.getDefault().post(new SignSuccessEvent());
        finish();
    }
}
