/*
 * Signs a user in with a phone number and an SMS code, then routes them by account type. A click
 * asks the presenter for a code or a login, but only after the phone passes the empty and
 * mobile-format checks. The presenter answers through onGetCodeSuccess, which starts the resend
 * countdown, and onLoginSuccess, which checks status and type before opening the next screen. A
 * text watcher keeps submit disabled until both fields hold usable input.
 */
package com.zennebex.subway.core.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zennebex.subway.AppManager;
import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.core.director.person.PersonAddActivity;
import com.zennebex.subway.core.main.login.ILoginContract;
import com.zennebex.subway.core.main.login.LoginPresenter;
import com.zennebex.subway.data.local.SettingLocalManager;
import com.zennebex.subway.entitiy.LocalSettingEntity;
import com.zennebex.subway.entitiy.UserEntity;
import com.zennebex.subway.push.PushUtils;
import com.zennebex.subway.utils.CodeCountdown;
import com.zennebex.subway.utils.ImageLoader;
import com.zennebex.subway.utils.L;
import com.zennebex.subway.utils.RegularUtils;
import com.zennebex.subway.utils.SimpleTextWatcher;
import com.zennebex.subway.utils.StringUtils;
import com.zennebex.subway.utils.T;
import com.zennebex.subway.widget.ClearEditText;

public class LoginActivity extends BaseActivity implements ILoginContract.ILoginView {
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private CodeCountdown codeCountdown;
    private ILoginContract.ILoginPresenter loginPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setTranslucent(getWindow(), true);
        ImageLoader.load(this, R.drawable.img_login_bg, imgBg);
        // Submit starts disabled; the watchers added next enable it once the phone is non-empty
        // and the code has at least four characters.
        btnSubmit.setEnabled(false);
        etPhone.addTextChangedListener(new MTextWatcher());
        etCode.addTextChangedListener(new MTextWatcher());
        // Prefills the phone saved in local settings and puts the cursor after it; with no saved
        // entity or an empty number the field stays blank.
        LocalSettingEntity settingEntity = SettingLocalManager.getEntity();
        String lastPhone = settingEntity == null ? null : settingEntity.getLastLoginPhone();
        if (settingEntity != null && !StringUtils.isEmpty(lastPhone)) {
            etPhone.setText(lastPhone);
            etPhone.setSelection(lastPhone.length());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The countdown is tied to the get-code button and starts only after the presenter reports
        // the code was sent.
        codeCountdown = new CodeCountdown(btnGetCode);
        loginPresenter = new LoginPresenter(this, this);
    }

    @OnClick({R.id.btn_get_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Both buttons share this handler, so the phone checks run first for either button: an
        // empty phone or a non-mobile format shows a toast and stops before the presenter is
        // called.
        String phone = etPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            T.showShort(R.string.hint_input_phone);
            return;
        }
        boolean isPhone = RegularUtils.isMobile(phone);
        if (!isPhone) {
            T.showShort("手机号码格式错误");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_get_code:
                getCode(phone);
                break;
            case R.id.btn_submit:
                String code = etCode.getText().toString();
                if (StringUtils.isEmpty(code)) {
                    T.showShort(R.string.hint_input_msg_code);
                    return;
                }
                // Repeats the watcher's four-character minimum; for example, a three-digit code
                // gets a toast here and no login call.
                if (code.length() < 4) {
                    T.showShort("验证码最少为4位数字");
                    return;
                }
                doLogin(phone, code);
                break;
        }
    }

    /**
     * Re-evaluates both fields on any change to either, because one instance of this class is
     * attached to each field. The phone is only checked for being non-empty here; its format is
     * checked on click.
     */
    class MTextWatcher extends SimpleTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            String phone = etPhone.getText().toString();
            String code = etCode.getText().toString();
            if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(code) || code.length() < 4) {
                btnSubmit.setEnabled(false);
            } else {
                btnSubmit.setEnabled(true);
            }
        }
    }


    private void getCode(String phone) {
        loginPresenter.getMsgCode(phone);
    }


    private void doLogin(String phone, String code) {
        // Reads this device's push client id and passes it with phone and code to the presenter.
        String cid = PushUtils.getCid(this);
        L.d("dev  cid = " + cid);
        loginPresenter.login(phone, code, cid);
    }

    @Override
    public void onGetCodeSuccess() {
        showToast(-1, "验证码已发送，请注意查收");
        codeCountdown.start();
    }

    @Override
    public void onLoginSuccess(UserEntity entity) {
        // A null entity counts as a failed login; only an account status of 1 goes on to routing
        // by type.
        if (entity == null) {
            showToast(-1, "登录失败");
        }
        else {
            int type = entity.getAccountType();
            int isFirst = entity.getIsFirst();
            if (entity.getAccountStatus() == 1) {
                // account types 4 and 8 go to person setup on first login
                switch (type) {
                    case 3:
                    case 9:
                        // MainActivity is started only if the app manager is not already tracking
                        // one, so an existing main screen is reused rather than duplicated; the
                        // login activity is finished either way.
                        if (null == AppManager.getAppManager().getActivity(MainActivity.class)) {
                            MainActivity.start(LoginActivity.this);
                        }
                        AppManager.getAppManager().finishActivity(this);
                        break;
                    case 4:
                    case 8:
                        // For example, type 8 with isFirst 1 and a MainActivity still open only
                        // finishes this screen and starts nothing.
                        if (isFirst == 0) {
                            PersonAddActivity.start(this);
                        } else if (null == AppManager.getAppManager().getActivity(MainActivity.class)) {
                            MainActivity.start(LoginActivity.this);
                        }
                        AppManager.getAppManager().finishActivity(this);
                        break;
                    case 5:
                    case 6:
                    case 7:
                        if (null == AppManager.getAppManager().getActivity(MainActivity.class)) {
                            MainActivity.start(LoginActivity.this);
                        }
                        AppManager.getAppManager().finishActivity(this);
                        break;
                    // Unsupported types only get a toast, so this screen stays open and no
                    // activity is started.
                    default:
                        T.showShort("当前版本APP暂不支持该类型用户登录");
                        break;
                }
            } else {
                showToast(-1, "账户状态异常");
            }


        }
    }
}
